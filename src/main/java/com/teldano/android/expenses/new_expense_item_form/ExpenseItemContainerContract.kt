/*
 * Declares the MVP pair for the expense-item form. The presenter receives user edits through its
 * store methods, plus requests to page, delete, pick a category or show the summary. The view
 * receives the values to render, along with warnings and navigation. The nullable view parameters
 * let a field arrive with nothing to display.
 */
package com.teldano.android.expenses.new_expense_item_form

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategorySubtype
import com.teldano.android.expenses.Cost
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.Translations
import java.util.ArrayList
import java.util.Date

//==================================================================================================
// MVP for ExpenseItemContainerActivity
//==================================================================================================
interface ExpenseItemContainerContract {
    interface View: BaseView<Presenter> {
        fun onDisplayCurrency(currency: String?)
        fun onDisplayCategory(category: Translations?)
        fun onDisplayCosts(costs: ArrayList<Cost>)
        fun onDisplayDate(date: String)
        /**
         * Passes two Ints, a position and a maximum count. The view gets both values together so
         * it can relate the current item to the total.
         */
        fun onChangePosition(position: Int, maxCount: Int)
        fun onAllReceiptsCompleted(completed: Boolean)
        fun onGoToExpenseSummary(selectionReport: SelectionReport, list: ArrayList<ExpenseItem>, categories: ArrayList<Category>)
        fun onShowDeleteWarning()
        /**
         * The flag switches the allowance error on or off. Date and category are nullable, so
         * either may be missing when the error is hidden.
         */
        fun onDisplayAllowanceError(show: Boolean, date: String?, category: String?)
        fun onDisplayCategoryDialog(selectedCategorySubtype: CategorySubtype?)
        fun onShowExpenseItem(url: String?, country: String?, date: String?, currency: String?, purpose: String?, attendees: ArrayList<String>?, costs: ArrayList<Cost>?)
    }

    interface Presenter: BasePresenter {
        fun storeAttendees(attendees: java.util.ArrayList<String>)
        fun storeCategory(category: CategorySubtype, categories: ArrayList<Category>)
        /**
         * The cost arrives as a raw String, so parsing and validation belong to the presenter
         * implementation.
         */
        fun storeCost(cost: String)
        fun storeCountryCode(code: String)
        fun displaySelectCategoryDialog()
        fun storeCurrency(currency: String?)
        /**
         * The presenter receives a Date but sends onDisplayDate a String, so formatting for
         * display happens on the presenter side.
         */
        fun storeDate(date: Date)
        /**
         * Seeds the form with receipts and a SelectionReport. The same SelectionReport type comes
         * back to the view in onGoToExpenseSummary.
         */
        fun storeInitialsExpenses(list: ArrayList<Receipt>, selectionReport: SelectionReport)
        fun storeInput(purpose: String?)
        fun showNext()
        fun showPrevious()
        fun showExpenseSummary()
        fun deleteCurrentExpenseItem()
        /**
         * Takes a whole list of Cost values, unlike storeCost, which accepts a single String.
         */
        fun onVatAdded(costs: ArrayList<Cost>)
    }
}
