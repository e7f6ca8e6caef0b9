package com.teldano.android.expenses.receipts.all.page

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Receipt

/**
 * Contract between one receipts page, its view, and the listener that receives the page's events.
 */
interface ReceiptsPageContract {

    /**
     * Each callback passes the delivering presenter, so one listener can serve several pages.
     * didUpdateSelectionState has an empty default, so implementers may skip it.
     */
    interface Listener {

        /**
         * Called when a user selects a receipt.
         *
         * @param receipt       Receipt that was selected.
         * @param presenter     Presenter that delivered selection.
         */
        fun didSelectReceipt(receipt: Receipt, presenter: Presenter);

        /**
         * Called when selection state is updated.
         *
         * @param selectionIsActive       Flag indicating selection state.
         * @param selectedReceiptsCount   Number of currently selected receipts.
         * @param presenter               Presenter that delivered selection.
         */
        fun didUpdateSelectionState(selectionIsActive: Boolean, selectedReceiptsCount: Int, presenter: Presenter) {}
    }

    /**
     * Display operations the page presenter drives on its view.
     */
    interface View : BaseView<Presenter> {

        /**
         * Hides and shows the loading indicator.
         */
        fun showLoadingIndicator(show: Boolean)

        /**
         * Shows or hides an error view.
         */
        fun showErrorView(show: Boolean)

        /**
         * Shows an error toast view.
         */
        fun showErrorToastView()

        /**
         * Show or hides an empty view.
         *
         * @param show A flag for showing or hiding the view
         */
        fun showEmptyList(show: Boolean)

        /**
         * Informs the view that the receipts have been updated in the repository.
         */
        fun reloadReceipts()

        /**
         * Informs the view of a change in selection state.
         */
        fun updateSelectionState(selection: Boolean)
    }

    /**
     * Page state: loaded receipts, the selected subset and selection mode. ReceiptsPresenter calls
     * deleteSelectedReceipts only after the user confirms the delete dialog.
     */
    interface Presenter : BasePresenter {

        /**
         * Listener to deliver updates.
         */
        fun setListener(listener: Listener)

        /**
         * Gets a flag indicating whether all the receipts have been loaded.
         */
        fun getAllReceiptsLoaded(): Boolean

        /**
         * Loads the receipts.
         */
        fun loadReceipts()

        /**
         * Marks a receipts as selected.
         *
         * @param receipt Receipt that was selected.
         */
        fun selectReceipt(receipt: Receipt)

        /**
         * Returns list of receipts.
         */
        fun getReceipts(): MutableList<Receipt>

        /**
         * Returns list of selected receipts.
         */
        fun getSelectedReceipts(): List<Receipt>

        /**
         * Checks if a receipt is marked as selected.
         *
         * @param receipt Receipt that should be checked.
         */
        fun receiptIsSelected(receipt: Receipt): Boolean

        /**
         * Sets the selection state of receipts.
         *
         * @param selectionIsActive Boolean representing the selection state.
         */
        fun setSelectionState(selectionIsActive: Boolean)

        /**
         * Deletes selected receipts.
         */
        fun deleteSelectedReceipts()

        /**
         * Deletes a receipt with the given identifier
         *
         * @param receiptId Receipt identifier.
         */
        fun deleteReceiptWithId(receiptId: Int)
    }

}
