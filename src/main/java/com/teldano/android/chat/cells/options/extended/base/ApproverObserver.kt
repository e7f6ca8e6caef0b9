package com.teldano.android.chat.cells.options.extended.base

/**
 * Gives an observer approver text plus a message, both of type T.
 */
interface ApproverObserver<in T> {
    fun update(approvers: T, message: T)
}
