package com.teldano.android.expenses.receipts.all

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.teldano.android.R
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageContract
import com.teldano.android.expenses.service.ReceiptsUploader
import com.teldano.android.expenses.service.UploadResultReceiver
import com.teldano.android.utils.Logger

/**
 * Coordinates the receipts screen with the page presenter. It reacts to FAB clicks, back presses,
 * upload progress and selection changes reported by the page.
 */
class ReceiptsPresenter(private val context: Context,
                        private val view: ReceiptsContract.View,
                        private val toDoPresenter: ReceiptsPageContract.Presenter,
                        private val receiptsUploader: ReceiptsUploader,
                        private val uploadResultReceiver: UploadResultReceiver)
                        : ReceiptsContract.Presenter, UploadResultReceiver.UploadReceiverCallback, ReceiptsPageContract.Listener {

    companion object {
        val BLUE_COLOR = Color.rgb(0, 120, 200)
        val WHITE_COLOR = Color.rgb(255, 255, 255)

        private val TAG = "ReceiptsPresenter"
    }

    /**
     * Mirrors the page's selection mode and decides what the FAB does. It is changed only in
     * setSelectionState.
     */
    private var selectionIsActive = false

    /**
     * Handles a click on the floating action button.
     *
     * Either asks to delete the currently selected receipts or opens the image selection menu.
     */
    override fun handleFabButtonClick() {
        Logger.i(TAG, "Handling fab button click")
        if (selectionIsActive) {
            // Deletion runs only once the user confirms in the dialog. Dismissing it leaves the
            // selection untouched.
            view.showDeleteReceiptsDialog {
                toDoPresenter.deleteSelectedReceipts()
            }
        } else {
            view.openImageSelectionMenu()
        }
    }

    /**
     * Handles a back press.
     */
    override fun handleBackPress() {
        Logger.i(TAG, "Handling back press...")
        // The page presenter gets the first chance. If it consumes the press, the screen must not
        // exit.
        if (toDoPresenter.handleBackPress()) {
            Logger.i(TAG, "Handling back press... Skipped: Has been handled by fragment")
            return
        }

        // Exit on back press
        view.exit()
        Logger.i(TAG, "Handling back press... Done")
    }

    /**
     * Handles a click on the create expense item button.
     *
     * The button should only be enabled if there's at least one receipt selected.
     */
    override fun handleCreateExpenseItemClick() {
        Logger.i(TAG, "Handling create expense item click")
        view.showCreateExpenseItem(toDoPresenter.getSelectedReceipts())
    }

    /**
     * Uploads the receipts at the given path locations.
     *
     * @param filesToUpload Locations of files that need to be uploaded.
     */
    override fun uploadReceipts(filesToUpload: List<String>) {
        Logger.i(TAG, "Uploading receipts...")
        // Returning here before showing the uploader view avoids leaving a progress view visible
        // that no completion callback would ever hide.
        if (filesToUpload.count() == 0) {
            Logger.i(TAG, "Uploading receipts... Skipped: There are no files to upload")
            return
        }

        // Show the upload view
        view.setReceiptsUploaderVisible(true)

        // Upload the files
        receiptsUploader.uploadImages(context, uploadResultReceiver, ArrayList(filesToUpload))
        Logger.i(TAG, "Uploading receipts... Done")
    }

    /**
     * Handles a user requesting deletion of a receipt.
     *
     * @param receiptId Identifier of the receipt that should be deleted.
     */
    override fun deleteReceiptWithIdentifier(receiptId: Int) {
        Logger.i(TAG, "Deleting receipt with identifier $receiptId");
        toDoPresenter.deleteReceiptWithId(receiptId)
    }

    /**
     * Handles updates for uploading receipts.
     *
     * @param uploaded   Number of receipt images uploaded so far.
     * @param totalCount Total of receipt images being uploaded.
     */
    override fun onUpdateProgress(uploaded: Int?, totalCount: Int?) {
        Logger.i(TAG, "Handling uploading progress receipts: $uploaded, $totalCount")

        // Hide the upload progress view
        if (uploaded == totalCount) {
            // The hide is posted to the main looper so the view is touched on the main thread
            // whichever thread delivers progress. The 2000 ms delay keeps the final count visible
            // for two seconds. Both values are nullable; two nulls also compare equal and trigger
            // the hide.
            Handler(Looper.getMainLooper()).postDelayed({ view.setReceiptsUploaderVisible(false) }, 2000)
        }
    }

    /**
     * Handles a selection of a receipt.
     *
     * @param receipt Receipt that was selected.
     */
    override fun didSelectReceipt(receipt: Receipt, presenter: ReceiptsPageContract.Presenter) {
        Logger.i(TAG, "Handling selection of receipt with id $receipt.id");
        view.showReceiptDetails(receipt)
    }

    /**
     * Handles an update in items (pages) selection state.
     *
     * @param selectionIsActive       Flag representing selection state.
     * @param selectedReceiptsCount   Number of selected receipts.
     */
    override fun didUpdateSelectionState(selectionIsActive: Boolean, selectedReceiptsCount: Int, presenter: ReceiptsPageContract.Presenter) {
        Logger.i(TAG, "Handling update of selection state: $selectionIsActive. $selectedReceiptsCount")
        setSelectionState(selectionIsActive, selectedReceiptsCount)
    }

    /**
     * Sets the selection state. Updates the visibility and color of the action button.
     *
     * @param selectionIsActive Flag representing selection state.
     * @param selectedPagesCount Number of selected pages.
     */
    private fun setSelectionState(selectionIsActive: Boolean, selectedPagesCount: Int) {
        // The animation and scrolling change run only when the mode actually flips, so repeated
        // count updates don't replay the FAB animation.
        if (this.selectionIsActive != selectionIsActive) {
            this.selectionIsActive = selectionIsActive

            // Check if the state is active (true). If it is, use the delete drawable and a blue
            // start color, otherwise use the add drawable and a white start color.
            var rotation = -180.0f
            var drawableId = R.drawable.ic_add_receipt
            var startColor = WHITE_COLOR
            var endColor = BLUE_COLOR
            if (selectionIsActive) {
                rotation = 180.0f
                drawableId = R.drawable.ic_delete
                startColor = BLUE_COLOR
                endColor = WHITE_COLOR
            }

            // Set the buttons drawable and perform the animation
            view.enableScrolling(!selectionIsActive)
            view.performFabAnimation(rotation, startColor, endColor, drawableId)
        }

        // Toggle the enabled state of the create expense item button
        view.enableCreateExpenseButton(selectionIsActive && selectedPagesCount > 0)
    }
}
