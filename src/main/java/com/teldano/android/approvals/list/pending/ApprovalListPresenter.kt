/*
 * Loads pending approvals page by page from the repository and tells the view what to show.
 * refresh resets the page to 0 and loadMore advances it; both then call getApprovals, which runs
 * the request on the io scheduler and delivers the result on the ui scheduler. Page 0 replaces the
 * list or shows the empty message, and later pages append, with a toast when nothing more came
 * back. Each subscription goes into one CompositeDisposable, which dispose releases.
 */
package com.teldano.android.approvals.list.pending

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource

import io.reactivex.disposables.CompositeDisposable

class ApprovalListPresenter(
    override val repository: DataSource,
    val view: ApprovalListContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ApprovalListContract.Presenter {

    /**
     * Advances even when a page comes back empty: after an empty page 2, the next loadMore asks
     * for page 3.
     */
    private var currentPage = 0

    init {
        // Registers this presenter with the view as soon as it is built.
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun loadMore() {
        currentPage++
        getApprovals()
    }

    override fun refresh() {
        currentPage = 0
        getApprovals()
    }

    override fun getApprovals() {
        view.hideError()
        view.refreshLayout(true)
        // Captured so the callback branches on the page actually requested, even if refresh or
        // loadMore changes currentPage before the response arrives.
        val page = currentPage
        val disposable = repository.getApprovals(page)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<List<ApprovalData>, ApprovalListContract.Presenter>(view) {
                override fun onSuccess(approvals: List<ApprovalData>) {
                    if (page == 0) {
                        if (approvals.isEmpty()) {
                            view.displayError(R.string.you_have_no_pending_approvals)
                        } else {
                            view.displayApprovals(approvals)
                            view.hideError()
                        }
                    } else {
                        if (approvals.isEmpty()) {
                            view.displayNoMoreApprovalsToast()
                        }
                        // Called even for an empty page, which then appends nothing.
                        view.moreApprovalsLoaded(approvals)
                        view.hideError()
                    }
                    view.refreshLayout(false)
                }

                // Any failure replaces the list with the approval_error text and stops the
                // spinner.
                override fun handleError(throwable: Throwable): Boolean {
                    view.displayError(R.string.approval_error)
                    view.refreshLayout(false)
                    return false
                }
            })
        mCompositeDisposable.add(disposable)
    }

    override fun handleBackPress(): Boolean = super.handleBackPress()
    override fun unsubscribe() = super.unsubscribe()
    override fun dispose() = mCompositeDisposable.dispose()
    override fun removeAll() = Utils.removeAll(
        repository,
        view,
        schedulerProvider,
        mCompositeDisposable
    )
}
