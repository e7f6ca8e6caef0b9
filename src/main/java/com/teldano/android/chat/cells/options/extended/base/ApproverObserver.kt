package com.teldano.android.chat.cells.options.extended.base

/**
 * Gives an observer approver text plus a message, both of type T; the message may be absent.
 */
interface ApproverObserver<in T> {
    fun update(approvers: T, message: T?)
}
