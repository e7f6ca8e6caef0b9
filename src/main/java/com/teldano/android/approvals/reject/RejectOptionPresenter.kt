/*
 * Validates the reason, marks the approval info as denied and submits it through the repository.
 * The request runs on the io scheduler, and its results are delivered on the ui scheduler. The
 * subscription is kept in the composite disposable. Completion and errors are forwarded to the
 * view as success or error callbacks.
 */
package com.teldano.android.approvals.reject

import com.teldano.android.approvals.data.Approval
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import io.reactivex.disposables.CompositeDisposable

/**.
 *  Main presenter for the reject option
 */
class RejectOptionPresenter(
    override val repository: DataSource,
    val view: RejectOptionContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : RejectOptionContract.Presenter {
    override fun rejectOption(taskId: Long, approvalInfo: ApprovalInfo, reason: String) {
        // A reason such as " " trims to empty. The view then shows the mandatory message, and
        // neither loading nor a repository call happens.
        if (reason.trim().isEmpty()) {
            view.showRejectReasonIsMandatory()
        } else {
            view.showLoading()
            // This changes the caller's own ApprovalInfo instance, so the reason and denied status
            // stay on the fragment's object even if the request fails.
            approvalInfo.rejectReason = reason
            approvalInfo.status = Approval.DENIED.status
            // The rejection goes through approveTask. Here it differs from an approval only by the
            // reason and status set just above.
            val rejectObservable =
                repository.approveTask(
                    taskId,
                    approvalInfo
                ).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
            // Stored with the presenter's other disposables rather than left as a loose
            // subscription.
            mCompositeDisposable.add(
                rejectObservable.subscribeWith(
                    object :
                        CompletableObserverWrapper<RejectOptionPresenter>(view) {
                        override fun onComplete() {
                            view.onRejectOptionSuccessful()
                        }

                        override fun handleError(e: Throwable): Boolean {
                            view.onRejectOptionError()
                            // The view has already been told, and the wrapper receives false.
                            return false
                        }
                    }
                )
            )
        }
    }

    override fun subscribe() {
        // The fragment calls this from onResume, which hands this presenter back to it.
        view.setPresenter(this)
    }

    /**
     * Passes the repository, view, schedulers and disposables to Utils.removeAll.
     */
    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
