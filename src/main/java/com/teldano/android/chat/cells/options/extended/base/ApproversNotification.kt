/*
 * Lets string-typed approver observers be added and removed from notification.
 */
package com.teldano.android.chat.cells.options.extended.base

interface ApproversNotification {

    fun register(observer: ApproverObserver<String>)

    fun unregister(observer: ApproverObserver<String>)
}
