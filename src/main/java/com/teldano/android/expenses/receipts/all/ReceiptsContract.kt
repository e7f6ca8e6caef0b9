/*
 * Pairs the screen-level presenter and view of the receipts screen: ReceiptsActivity implements
 * View and forwards clicks, back presses, upload requests and deletion results to a Presenter,
 * which answers by calling View methods.
 */
package com.teldano.android.expenses.receipts.all

import com.teldano.android.expenses.Receipt

/**
 * ReceiptsContract class
 */
interface ReceiptsContract {

    /**
     * Presenter interface
     */
    interface Presenter {
        fun handleBackPress()
        fun handleFabButtonClick()
        fun handleCreateExpenseItemClick()
        fun uploadReceipts(filesToUpload: List<String>)
        fun deleteReceiptWithIdentifier(receiptId: Int)
    }

    /**
     * View interface
     */
    interface View {
        fun performFabAnimation(rotation: Float, fromColor: Int, toColor: Int, drawable: Int)
        fun enableScrolling(enable: Boolean)
        fun openImageSelectionMenu()
        fun setReceiptsUploaderVisible(visible: Boolean)
        fun showCreateExpenseItem(receipts: List<Receipt>)
        fun showReceiptDetails(receipt: Receipt)
        /**
         * The view must invoke completion only after the user confirms the deletion.
         */
        fun showDeleteReceiptsDialog(completion: () -> Unit)
        fun enableCreateExpenseButton(enable: Boolean)
        fun exit()
    }
}
