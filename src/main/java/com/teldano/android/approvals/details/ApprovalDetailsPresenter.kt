/*
 * Drives the approval details screen. It loads one task through the repository, approves it, and
 * reports progress and outcome to the view. Each request subscribes on the io scheduler and is
 * observed on the ui scheduler, so every view callback runs on the UI side. Each request's
 * disposable is kept in mCompositeDisposable, which removeAll passes to Utils.removeAll with the
 * repository, view and scheduler provider. subscribe hands this presenter to the view and should
 * run before the view calls back into it.
 */
package com.teldano.android.approvals.details

import com.teldano.android.approvals.data.Approval
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter that uses [DataSource] to perform approval operations.
 */
class ApprovalDetailsPresenter(
    override val repository: DataSource, val view: ApprovalDetailsContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ApprovalDetailsContract.Presenter {

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    override fun approve(taskId: Long, approvalInfo: ApprovalInfo) {
        // Writes the approved status into the caller's ApprovalInfo before sending it, so the
        // object the caller passed in carries the new status afterwards.
        approvalInfo.status = Approval.APPROVED.status
        view.showLoading()
        val completable: Completable =
            repository.approveTask(taskId, approvalInfo)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

        // The disposable goes into the shared composite so it is released together with the one
        // from getTask.
        mCompositeDisposable.add(completable.subscribeWith(object :
            CompletableObserverWrapper<ApprovalDetailsPresenter>(view) {
            override fun onComplete() {
                view.onApproveOptionSuccessful()
            }

            override fun handleError(e: Throwable): Boolean {
                view.onApproveOptionError()
                return false
            }

        })
        )
    }

    override fun getTask(taskId: Long) {
        view.showLoadingTask(true)
        // Clears any earlier error before loading, so a retry starts with only the loading
        // indicator. Success and failure each turn loading off and set the error flag to match.
        view.showErrorLoadingTask(false)
        val single: Single<ApprovalData> =
            repository.getTask(taskId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(single.subscribeWith(object :
            SingleObserverWrapper<ApprovalData, ApprovalDetailsPresenter>(view) {
            override fun onSuccess(approvalData: ApprovalData) {
                view.showLoadingTask(false)
                view.showApprovalData(approvalData)
                view.showErrorLoadingTask(false)
            }

            override fun handleError(e: Throwable): Boolean {
                view.showLoadingTask(false)
                view.showErrorLoadingTask(true)
                return false
            }

        })
        )
    }

}
