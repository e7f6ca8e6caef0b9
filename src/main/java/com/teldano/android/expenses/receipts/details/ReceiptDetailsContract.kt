/*
 * Declares the receipt details screen's contract. The presenter is given a receipt and then
 * deletes it or starts a new expense from it, and it answers through the view's callbacks for the
 * attached report, the image, the delete outcome and the create-expense button.
 */
package com.teldano.android.expenses.receipts.details

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Receipt

interface ReceiptDetailsContract {
    interface View : BaseView<Presenter> {
        fun onShowAttachedReport(
            show: Boolean,
            reportName: String?,
            status: Int?,
            statusBackgroundColor: Int?,
            statusTextColor: Int?
        )
        fun onDisplayReceipt(url: String)
        fun onDeleteSuccessful(expenseId:Int)
        fun onDeleteError()
        fun onShowCreateExpenseButton(show: Boolean)
        fun onCreateNewExpense(receipt: Receipt)
    }

    interface Presenter : BasePresenter {
        fun storeReceipt(receipt: Receipt)
        fun deleteReceipt()
        fun createNewExpense()
    }
}
