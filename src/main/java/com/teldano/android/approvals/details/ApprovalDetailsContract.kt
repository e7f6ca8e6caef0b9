/*
 * Defines the presenter and view pair for approval details. The presenter loads a task by id and
 * submits an approval, and the view reports loading, errors, outcome and data.
 */
package com.teldano.android.approvals.details

import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface ApprovalDetailsContract {

    interface Presenter: BasePresenter {
        fun getTask(taskId: Long)

        fun approve(taskId: Long, approvalInfo: ApprovalInfo)
    }

    interface View: BaseView<ApprovalDetailsContract.Presenter> {

        fun showLoading()
        /**
         * The Boolean lets one method both show and hide this state.
         */
        fun showErrorLoadingTask(show: Boolean)
        fun showLoadingTask(show: Boolean)
        fun onApproveOptionSuccessful()
        fun onApproveOptionError()

        fun showApprovalData(approvalData: ApprovalData)
    }
}
