/*
 * Presents one paged list of receipts, either the to-do or the assigned set, and keeps the loaded
 * items, the current selection and a running total in memory. loadReceipts fetches twenty receipts
 * per page, appends them and moves `page` forward only while fewer than totalCount are held.
 * Selection mode is switched by setSelectionState and back presses, and it changes what a tap
 * does. In selection mode selectReceipt toggles membership; otherwise it forwards the receipt to
 * the listener. Deletions and upload callbacks edit the list and totalCount in place instead of
 * refetching, and requests run on the io scheduler, report on the ui scheduler and are tracked in
 * mCompositeDisposable.
 */
package com.teldano.android.expenses.receipts.all.page

import android.content.Context

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.ReceiptItemList
import com.teldano.android.expenses.service.ReceiptsUploader
import com.teldano.android.expenses.service.UploadResultReceiver
import com.teldano.android.expenses.service.UploadService
import com.teldano.android.utils.Logger
import com.teldano.android.utils.TimeUtils

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * receiptsUploader defaults to UploadService's companion. uploadResultReceiver may be null, and
 * then subscribe and unsubscribe register nothing for upload callbacks.
 */
class ReceiptsPagePresenter constructor (
        private val context: Context,
        val view: ReceiptsPageContract.View,
        private val type: ReceiptsPagePresenter.Type,
        override val repository: DataSource,
        override val schedulerProvider: BaseSchedulerProvider,
        private val enableSelection: Boolean = true,
        private val receiptsUploader: ReceiptsUploader = UploadService.Companion,
        private val uploadResultReceiver: UploadResultReceiver? = null,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ReceiptsPageContract.Presenter, UploadResultReceiver.UploadReceiverCallback {

    companion object {

        private const val TAG = "ReceiptsPagePresenter"
        /**
         * Page size sent with the page index, so the repository is asked for pages, not item
         * offsets.
         */
        private const val RECEIPT_COUNT = 20
    }

    enum class Type {
        TODO,
        ASSIGNED
    }

    /**
     * Index of the next page to request. With 45 receipts in total: page 0 holds 20 and page
     * becomes 1, page 1 holds 40 and page becomes 2, and page 2 holds 45 and page stays 2.
     */
    var page: Int = 0
    /**
     * Starts as the server's total and is then adjusted locally by deletions and uploads, so that
     * getAllReceiptsLoaded keeps comparing like with like.
     */
    var totalCount: Int = 0

    var selectionIsActive: Boolean = false
    private val receipts: MutableList<Receipt> = ArrayList()
    private val selectedReceipts: MutableList<Receipt> = ArrayList()

    /**
     * setListener must run before setSelectionState, selectReceipt or deleteSelectedReceipts reach
     * the listener; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ReceiptsPageContract.Listener

    /**
     * Also true before anything loads, because an empty list matches a total of 0.
     */
    override fun getAllReceiptsLoaded(): Boolean = receipts.size == totalCount

    override fun getReceipts(): MutableList<Receipt> = receipts

    override fun getSelectedReceipts(): List<Receipt> = selectedReceipts

    /**
     * Set only by onUpdateUploadCount; while true, an empty first page does not show the empty
     * view.
     */
    private var isUploadServiceStarted: Boolean = false

    override fun setListener(listener: ReceiptsPageContract.Listener) {

        Logger.i(TAG, "Setting listener")
        this.listener = listener
    }

    override fun setSelectionState(selectionIsActive: Boolean) {

        Logger.i(TAG, "Setting selection is active: $selectionIsActive...")

        if (!enableSelection) {

            Logger.i(TAG, "Setting selection is active: $selectionIsActive... Skipped: Selection is disabled")
            return
        }

        // Repeating the current state returns here, so the view and the listener are not notified
        // twice.
        if (this.selectionIsActive == selectionIsActive) {

            Logger.i(TAG, "Setting selection is active: $selectionIsActive... Skipped: State has been already set")
            return
        }

        this.selectionIsActive = selectionIsActive

        // Leaving selection drops all picks, which keeps the count of 0 reported below accurate.
        if (!selectionIsActive) {
            selectedReceipts.clear()
        }

        view.updateSelectionState(selectionIsActive)
        listener.didUpdateSelectionState(selectionIsActive, 0, this)

        Logger.i(TAG, "Setting selection is active: $selectionIsActive... Done")
    }

    override fun loadReceipts() {

        Logger.i(TAG, "Loading receipts...")

        view.showLoadingIndicator(true)
        view.showEmptyList(false)
        view.showErrorView(false)

        val single: Single<ReceiptItemList>

        when (type) {

            // The when covers both Type values, so single is always assigned.
            ReceiptsPagePresenter.Type.TODO -> single = repository.getToDoReceipts(page, RECEIPT_COUNT)

            ReceiptsPagePresenter.Type.ASSIGNED -> single = repository.getAssignedReceipts(page, RECEIPT_COUNT)
        }

        val observer = object : SingleObserverWrapper<ReceiptItemList, ReceiptsPageContract.Presenter>(view) {

            override fun onSuccess(content: ReceiptItemList) {

                view.showLoadingIndicator(false)

                // The empty state is only shown for the first page while no uploads are running
                if ((content.list == null || content.list!!.isEmpty()) && page == 0 && !isUploadServiceStarted) {

                    view.showEmptyList(true)
                }
                else {

                    // An empty later page still reaches this branch, so totalCount is refreshed
                    // and the view reloads.
                    content.list?.let { items ->

                        for (receipt in items) {

                            // Converts createdDate from the year-first format into the expense
                            // display format before the item is stored.
                            receipt.parsedDate = TimeUtils.formatDateStr(receipt.createdDate,
                                    TimeUtils.yearFirstFormat, TimeUtils.expenseFormat)
                        }

                        receipts.addAll(items)
                    }

                    // A missing total counts as 0.
                    totalCount = content.totalElements ?: 0

                    if (receipts.size < totalCount) {
                        page += 1
                    }

                    view.reloadReceipts()
                }

                Logger.i(TAG, "Loading receipts... Done: Loaded ${receipts.size} out of $totalCount receipts")
            }

            override fun handleError(e: Throwable): Boolean {

                Logger.e(TAG, "Loading receipts... Failed: $e")

                view.showLoadingIndicator(false)

                // A failed first page replaces the list with the error view; later pages keep the
                // loaded items and only show a toast.
                if (page == 0) {
                    view.showErrorView(true)
                }
                else {
                    view.showErrorToastView()
                }

                return true
            }
        }

        single.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(observer)

                .also {
                    mCompositeDisposable.add(it)
                }

        Logger.i(TAG, "Loading receipts... Exit")
    }

    override fun selectReceipt(receipt: Receipt) {

        Logger.i(TAG, "Selecting receipt with id ${receipt.id}")

        if (selectionIsActive) {

            if (selectedReceipts.contains(receipt)) {
                selectedReceipts.remove(receipt)
            }
            else {
                selectedReceipts.add(receipt)
            }

            listener.didUpdateSelectionState(true, selectedReceipts.size, this)

            view.reloadReceipts()
        }
        else {

            listener.didSelectReceipt(receipt, this)
        }
    }

    override fun receiptIsSelected(receipt: Receipt): Boolean {

        return selectedReceipts.contains(receipt)
    }

    override fun deleteSelectedReceipts() {

        Logger.i(TAG, "Deleting selected receipts...")

        if (selectedReceipts.isEmpty()) {

            Logger.i(TAG, "Deleting selected receipts... Skipped: There are no selected receipts")
            return
        }

        // Each selected receipt needs a non-null id, because the !! below throws otherwise.
        val ids = ArrayList<Int>(selectedReceipts.size)

        for (receipt in selectedReceipts) {
            ids.add(receipt.id!!)
        }

        // A snapshot, so selection changes made while the request runs do not change what is
        // removed on success.
        val receiptsToDelete = ArrayList(selectedReceipts)

        val observer = object : CompletableObserverWrapper<ReceiptsPageContract.Presenter>(view) {

            override fun onComplete() {

                // The removal and the count change use receiptsToDelete, the copy taken before the
                // request.
                receipts.removeAll(receiptsToDelete)
                // Each deleted receipt lowers the total by one, so three deleted from 40 leaves
                // 37.
                totalCount -= receiptsToDelete.size
                selectedReceipts.clear()
                // Clears the selection, then asks to leave selection mode, which notifies the view
                // and the listener.
                setSelectionState(false)

                Logger.i(TAG, "Deleting selected receipts... Done")
            }

            override fun handleError(e: Throwable): Boolean {

                Logger.e(TAG, "Deleting selected receipts... Failed: $e")

                // On failure nothing is removed and selection mode stays active.
                return false
            }
        }

        val completable = repository.deleteReceipts(ids)

        completable.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(observer)

                .also {
                    mCompositeDisposable.add(it)
                }

        Logger.i(TAG, "Deleting selected receipts... Exit")
    }

    /**
     * Edits only the local list and makes no repository call. An id that is not loaded returns
     * early and leaves totalCount unchanged.
     */
    override fun deleteReceiptWithId(receiptId: Int) {

        Logger.i(TAG, "Deleting receipt with id $receiptId")

        val receipt = receipts.find { it.id == receiptId }

        if (receipt == null) {
            return
        }

        receipts.remove(receipt)
        selectedReceipts.remove(receipt)
        totalCount--

        view.reloadReceipts()
    }

    override fun handleBackPress(): Boolean {

        Logger.i(TAG, "Handling back press...")

        var handled = false

        if (selectionIsActive) {

            // The back press is consumed only when it ends selection mode.
            setSelectionState(false)

            handled = true

            Logger.i(TAG, "Handling back press... Done: Disabled selection")
        }
        else {
            Logger.i(TAG, "Handling back press... Done: Not handled")
        }

        return handled
    }

    override fun subscribe() {

        Logger.i(TAG, "Subscribing")

        // With a null receiver, no upload callbacks are registered here.
        uploadResultReceiver?.attach(this)

        receiptsUploader.getUploadCount(context)
    }

    override fun unsubscribe() {

        Logger.i(TAG, "Unsubscribing")

        uploadResultReceiver?.detach(this)
    }

    override fun removeAll() {

        Logger.i(TAG, "Removing all")

        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    override fun onUpdateUploadCount(uploaded: Int?, totalCount: Int?, receipt: Receipt?) {

        Logger.i(TAG, "Handling update of upload count")

        // The parameter totalCount shadows the field, which is reached as this.totalCount below.
        // Uploads count as running while the two values differ: 2 of 5 gives true, 5 of 5 gives
        // false, and two nulls give false.
        isUploadServiceStarted = (uploaded != totalCount)

        receipt?.let {

            // The uploaded receipt is appended without the date parsing loadReceipts applies. The
            // total rises by one with it, so the loaded-all check keeps the same result.
            receipts.add(it)
            this.totalCount += 1

            view.reloadReceipts()
        }
    }
}
