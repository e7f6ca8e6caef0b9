/*
 * Presenter for a receipt detail screen that shows one receipt, offers to start a new expense from
 * it and can delete it. The view calls storeReceipt first, which keeps the receipt and pushes its
 * image URL, button state and attached-report details to the view. deleteReceipt and
 * createNewExpense then act on that stored receipt. Deletion runs on the io scheduler, reports
 * back on the ui scheduler and is tracked in mCompositeDisposable. removeAll hands the repository,
 * view, scheduler provider and that disposable to Utils.removeAll.
 */
package com.teldano.android.expenses.receipts.details

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import io.reactivex.disposables.CompositeDisposable

class ReceiptDetailsPresenter(override val repository: DataSource,
                              val view: ReceiptDetailsContract.View,
                              override val schedulerProvider: BaseSchedulerProvider,
                              override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : ReceiptDetailsContract.Presenter {

    /**
     * Registers this presenter with the view as soon as it is constructed.
     */
    init {
        subscribe()
    }

    /**
     * Set only by storeReceipt, so deleteReceipt and createNewExpense throw
     * UninitializedPropertyAccessException if they are called before it.
     */
    private lateinit var receipt: Receipt

    override fun deleteReceipt() {
        // The repository takes a list, so the single id is wrapped in a one-element list; a null
        // id throws before anything is subscribed.
        val completable = repository.deleteReceipts(
                listOf(receipt.id!!))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        val o = completable.subscribeWith(
                object : CompletableObserverWrapper<ReceiptDetailsContract.Presenter>(view) {
                    override fun onComplete() {
                        view.onDeleteSuccessful(receipt.id!!)
                    }

                    // Any throwable, whatever its type, is shown to the view as a delete failure.
                    override fun handleError(e: Throwable): Boolean {
                        view.onDeleteError()
                        return true
                    }
                }
        )
        // Keeping the subscription here lets it be disposed together with the presenter's other
        // work.
        mCompositeDisposable.add(o)
    }

    override fun createNewExpense() {
        view.onCreateNewExpense(receipt)
    }

    override fun storeReceipt(receipt: Receipt) {
        this.receipt = receipt
        view.onDisplayReceipt(receipt.url!!)
        // The create-expense button is shown only for a receipt that is not yet attached to a
        // report.
        view.onShowCreateExpenseButton(receipt.report == null)
        renderReport(receipt.report)
    }

    private fun renderReport(report: Report?) {
        // The status lookup runs even when there is no report, so the style values are always
        // filled; show is false in that case.
        val reportStatus = ReportStatus.getReport(report?.status)
        view.onShowAttachedReport(
                show = (report != null),
                reportName = report?.trip?.description,
                status = reportStatus.textResourceId,
                statusBackgroundColor = reportStatus.backgroundColor,
                statusTextColor = reportStatus.textColor)
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
