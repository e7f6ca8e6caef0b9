/*
 * Sets out how the pending-approvals screen's presenter and view talk: the presenter loads pages
 * and drives the refresh spinner, while the view shows a full list, appended pages, empty states
 * or error text.
 */
package com.teldano.android.approvals.list.pending

import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface ApprovalListContract {
    interface View : BaseView<Presenter> {
        fun moreApprovalsLoaded(approvals: List<ApprovalData>)
        fun displayNoMoreApprovalsToast()
        fun refreshLayout(isRefreshing: Boolean)
        fun displayApprovals(approvals: List<ApprovalData>)
        /**
         * Takes a string resource id, not text, so the presenter never handles localized strings
         * itself.
         */
        fun displayError(resourceId: Int)
        fun hideError()
    }

    interface Presenter : BasePresenter {
        fun loadMore()
        fun refresh()
        fun getApprovals()
        fun dispose()
    }
}
