/*
 * Pairs a presenter that submits a rejection, given a task id, approval info and reason, with a
 * view told of each outcome: missing reason, loading, success or error.
 */
package com.teldano.android.approvals.reject

import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

/**.
 *  Contract for the reject option screen
 */
interface RejectOptionContract {

    interface Presenter : BasePresenter {

        fun rejectOption(taskId: Long, approvalInfo: ApprovalInfo, reason: String)
    }

    interface View : BaseView<Presenter> {

        fun showRejectReasonIsMandatory()

        fun showLoading()

        fun onRejectOptionSuccessful()

        fun onRejectOptionError()
    }
}
