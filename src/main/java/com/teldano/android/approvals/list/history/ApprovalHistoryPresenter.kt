package com.teldano.android.approvals.list.history

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.list.pending.ApprovalListContract
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource

import io.reactivex.disposables.CompositeDisposable

/**
 * Pages through approval history using a zero-based currentPage.
 */
class ApprovalHistoryPresenter(
        override val repository: DataSource,
        val view: ApprovalListContract.View,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : ApprovalListContract.Presenter {

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Kotlin runs this before currentPage's initializer, so subscribe must not read currentPage.
     */
    init {
        subscribe()

    }

    private var currentPage: Int = 0

    override fun getApprovals() {

        view.hideError()
        view.refreshLayout(true)
        val page = currentPage

        // Fetched on the io scheduler and delivered on the ui scheduler, so view calls run on the
        // UI thread.
        val single = repository.getApprovalHistory(currentPage)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(single.subscribeWith(object : SingleObserverWrapper<List<ApprovalData>, ApprovalListContract.Presenter>(view) {
            override fun onSuccess(list: List<ApprovalData>) {

                // Page 0 replaces the list, and an empty page 0 shows the no-completed-requests
                // message. Later pages append, and an empty one shows a toast.
                if (page == 0) {

                    //We are loading the initial list

                    if (list.isEmpty()) {
                        //Method for showing a error screen
                        view.displayError(R.string.warning_no_completed_approval_requests)
                    } else {
                        //Display the list
                        view.displayApprovals(list)
                        view.hideError()
                    }
                } else {
                    //We are loading more content

                    //The user has requested to load more data and we currently have all
                    if (list.isEmpty()) {
                        view.displayNoMoreApprovalsToast()
                    }

                    //We need to add the new items to our current list so we can scroll somewhere
                    view.moreApprovalsLoaded(list)
                    view.hideError()
                }

                view.refreshLayout(false)
            }

            // Any failure, on any page, hides the list and shows the generic error text.
            override fun handleError(e: Throwable): Boolean {

                //Handle if the call is not successful
                view.displayError(R.string.approval_error)
                view.refreshLayout(false)
                return false
            }
        }))
    }

    override fun loadMore() {
        // The page number is advanced before the request is made.
        currentPage++
        getApprovals()
    }

    override fun refresh() {
        // Back to page 0, so the result replaces the list rather than appending to it.
        currentPage = 0
        getApprovals()
    }

    override fun dispose() {
        mCompositeDisposable.dispose()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }
}
