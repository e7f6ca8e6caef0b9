/*
 * Turns a list of receipts into editable expense items and walks the view through them one at a
 * time, with currentIndex as the cursor. storeInitialsExpenses must run first, because it sets the
 * lateinit items and report that every other method reads. Each store or edit call from the view
 * writes into the item at the cursor and then reruns validateExpensesCompleted, which tells the
 * view whether every item is complete. Date and category changes also run checkDailyAllowance
 * against the report's allowances. showNext, showPrevious and deleteCurrentExpenseItem move the
 * cursor and push the new item, its category title and its position back to the view.
 */
package com.teldano.android.expenses.new_expense_item_form

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategoryImage
import com.teldano.android.expenses.CategorySubtype
import com.teldano.android.expenses.Cost
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.Translations
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.country.parser.LocalCountry
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.Locale

class ExpenseItemContainerPresenter(
    override val repository: DataSource,
    val view: ExpenseItemContainerContract.View,
    val localCountries: List<LocalCountry>,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable(),

    ) : ExpenseItemContainerContract.Presenter {
    /**
     * Items in display order. Reading this before storeInitialsExpenses throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedExpenseItems: ArrayList<ExpenseItem>
    /**
     * Zero-based cursor into selectedExpenseItems. The view is shown currentIndex + 1, and the
     * navigation and delete guards keep it within 0..size-1.
     */
    var currentIndex : Int = 0
    /**
     * Set only by storeInitialsExpenses, and read by checkDailyAllowance and showExpenseSummary.
     */
    lateinit var selectionReport: SelectionReport
    /**
     * Set only by storeCategory. showExpenseSummary reads it unchecked, while checkDailyAllowance
     * tests isInitialized first.
     */
    lateinit var categories : ArrayList<Category>
    /**
     * Subtypes chosen so far, looked up by key through each item's category.
     */
    private var selectedCategories: ArrayList<CategorySubtype> = ArrayList()

    init {
        // Registers this presenter with the view as soon as it is constructed.
        subscribe()
    }

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun unsubscribe() {
        super.unsubscribe()
    }

    /**
     * The receipt list must hold at least one receipt, because the item at the cursor is read
     * straight away. Each receipt becomes an item with a single empty Cost.
     */
    override fun storeInitialsExpenses(list:ArrayList<Receipt>,selectionReport : SelectionReport){
        this.selectionReport = selectionReport

        var expenseItems = ArrayList(
            list.map { receipt->ExpenseItem(costs = java.util.ArrayList(listOf(Cost())), receipt=receipt) }
        )

        selectedExpenseItems = java.util.ArrayList(expenseItems)

        // This item is captured before the async lookup, so the success callback shows the item
        // that was current when the call started.
        val currentExpenseItem = selectedExpenseItems[currentIndex]

        // Account details are loaded on the io scheduler and delivered on the ui scheduler, where
        // the view is updated.
        mCompositeDisposable.add(repository
            .getLocalAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<AccountDetails,ExpenseItemContainerContract.Presenter>(view) {
                override fun onSuccess(accountDetails: AccountDetails) {
                    // String templates join the names with one space, so first name A and last
                    // name B give "A B". A null name prints as the text "null".
                    var attendee = "${accountDetails.firstName}"+" "+"${accountDetails.lastName}"
                    // Every item gets a one-entry attendee list, which replaces whatever attendees
                    // it had before.
                    for (item : ExpenseItem in selectedExpenseItems){
                        item.attendees = ArrayList(listOf(attendee))
                    }

                    // The stored date is converted from yearFirstFormat to itineraryFormat for
                    // display.
                    view.onShowExpenseItem(
                        currentExpenseItem.receipt?.url,
                        localCountries.firstOrNull { it.code == currentExpenseItem.country }?.name,
                        TimeUtils.formatDateStr(currentExpenseItem.date,TimeUtils.yearFirstFormat,TimeUtils.itineraryFormat),
                        currentExpenseItem.currency,
                        currentExpenseItem.purpose,
                        currentExpenseItem.attendees,
                        currentExpenseItem.costs
                    )
                    view.onChangePosition(currentIndex + 1, selectedExpenseItems.size)

                }

                override fun handleError(e: Throwable): Boolean {
                    return false
                }
            })
        )
    }

    override fun showNext() {
        // Stops at the last item. With 3 items and currentIndex 2, nothing happens.
        if(currentIndex < selectedExpenseItems.size - 1){
            currentIndex ++ ;

            val currentExpenseItem = selectedExpenseItems[currentIndex]
            view.onShowExpenseItem(
                currentExpenseItem.receipt?.url,
                localCountries.firstOrNull { it.code == currentExpenseItem.country }?.name,
                TimeUtils.formatDateStr(currentExpenseItem.date,TimeUtils.yearFirstFormat,TimeUtils.itineraryFormat),
                currentExpenseItem.currency,
                currentExpenseItem.purpose,
                currentExpenseItem.attendees,
                currentExpenseItem.costs

    )

            // Returns null when no stored subtype has this key, so the view gets a null category.
            val category = getSubcategory(currentExpenseItem.category)
            view.onDisplayCategory(category)
            view.onChangePosition(currentIndex + 1, selectedExpenseItems.size)
            checkDailyAllowance()
        }
    }

    /**
     * Returns the first stored subtype with a matching key, so an earlier entry wins over a later
     * duplicate.
     */
    private fun getSubcategory(subCategoryKey: String?): Translations? {
       return selectedCategories.firstOrNull { categorySubtype -> categorySubtype.key == subCategoryKey }?.translations
    }

    /**
     * The category list passed here becomes the one handed to the summary and searched for the
     * meals subtypes.
     */
    override fun storeCategory(category: CategorySubtype, categories: ArrayList<Category>) {
        this.categories = categories
        // Appends; entries are found by key, not by position.
        selectedCategories.add(category)
        selectedExpenseItems [currentIndex].category = category.key
        view.onDisplayCategory(category.translations)
        validateExpensesCompleted()
        checkDailyAllowance()
    }

    override fun storeAttendees(attendees: ArrayList<String>) {
        selectedExpenseItems [currentIndex].attendees = attendees
        validateExpensesCompleted()
    }

    override fun displaySelectCategoryDialog() {
        // Preselects the stored subtype matching this item's category, or nothing when none matches.
        val itemCategory = selectedExpenseItems[currentIndex].category
        view.onDisplayCategoryDialog(selectedCategories.firstOrNull { it.key == itemCategory })
    }

    override fun deleteCurrentExpenseItem() {
        // Deletes only while more than one item remains. Otherwise the view shows a warning, so
        // the list never becomes empty here.
        if(selectedExpenseItems.size > 1) {
            val item = selectedExpenseItems[currentIndex]
            selectedExpenseItems.remove(item)
            // The cursor steps back unless it is at 0. Deleting index 2 of 3 shows index 1.
            // Deleting index 0 keeps the cursor at 0, which now holds the former second item.
            if (currentIndex > 0) {
                currentIndex--
            }

            val currentExpenseItem = selectedExpenseItems[currentIndex]
            view.onShowExpenseItem(
                currentExpenseItem.receipt?.url,
                localCountries.firstOrNull { it.code == currentExpenseItem.country }?.name,
                TimeUtils.formatDateStr(currentExpenseItem.date,TimeUtils.yearFirstFormat,TimeUtils.itineraryFormat),
                currentExpenseItem.currency,
                currentExpenseItem.purpose,
                currentExpenseItem.attendees,
                currentExpenseItem.costs)
            val category = getSubcategory(currentExpenseItem.category)
            view.onDisplayCategory(category)
            view.onChangePosition(currentIndex + 1, selectedExpenseItems.size)
            // Validation runs again because the removed item may have been the only incomplete
            // one.
            validateExpensesCompleted()

        }  else {
            view.onShowDeleteWarning()
        }
    }

    override fun storeCost(cost: String) {
        // Replaces all costs with a single one. Text that is not a Kotlin double gives a null
        // amount: "12.5" becomes 12.5, but "12,5" becomes null, and areCostsAdded then fails.
        selectedExpenseItems [currentIndex].costs = ArrayList(listOf(Cost(amount = cost.toDoubleOrNull())))
        validateExpensesCompleted()
    }

    override fun onVatAdded(costs: ArrayList<Cost>) {
        // The list from the view replaces all costs of the item, including any set by storeCost.
        selectedExpenseItems [currentIndex].costs = costs
        view.onDisplayCosts(costs)
        validateExpensesCompleted()
    }

    override fun showPrevious() {
        // Stops at the first item. At index 0 nothing happens.
        if(currentIndex > 0 ){
            currentIndex --;

            val currentExpenseItem = selectedExpenseItems[currentIndex]
            view.onShowExpenseItem(
                currentExpenseItem.receipt?.url,
                localCountries.firstOrNull { it.code == currentExpenseItem.country }?.name,
                TimeUtils.formatDateStr(currentExpenseItem.date,TimeUtils.yearFirstFormat,TimeUtils.itineraryFormat),
                currentExpenseItem.currency,
                currentExpenseItem.purpose,
                currentExpenseItem.attendees,
                currentExpenseItem.costs
                )
            view.onDisplayCategory(getSubcategory(currentExpenseItem.category))
            view.onChangePosition(currentIndex + 1, selectedExpenseItems.size)
            checkDailyAllowance()

        }
    }

    override fun showExpenseSummary() {
        // Throws if storeCategory has never been called, because categories is lateinit.
        view.onGoToExpenseSummary(selectionReport,selectedExpenseItems,categories)
    }

    override fun storeDate(date: Date) {
        // The date is stored as a yearFirstFormat string, the form that checkDailyAllowance
        // compares with allowance.date.
        selectedExpenseItems [currentIndex].date = TimeUtils.yearFirstFormat.format(date)
        view.onDisplayDate(TimeUtils.itineraryFormat.format(date))
        validateExpensesCompleted()
        checkDailyAllowance()
    }

    override fun storeCurrency(currency: String?) {
        selectedExpenseItems [currentIndex].currency = currency
        view.onDisplayCurrency(currency)
        validateExpensesCompleted()
    }

    override fun storeInput(purpose: String?) {
        selectedExpenseItems[currentIndex].purpose = purpose
        validateExpensesCompleted()
    }

     override fun storeCountryCode(code: String) {
        selectedExpenseItems[currentIndex].country = code
        validateExpensesCompleted()
    }

    /**
     * Does nothing without a report; with one, it reads categories once storeCategory has set
     * them.
     */
    fun checkDailyAllowance() {
        // With no report, the view gets no allowance update at all.
        val report =  this.selectionReport.report
        report?.let { safeReport ->

            val currentExpenseItem = selectedExpenseItems[currentIndex]

            //Check for Allowance value for the current date/category
            val allowanceExists = safeReport.allowances?.firstOrNull { allowance ->
                allowance.date == currentExpenseItem.date && allowance.category == currentExpenseItem.category
            }

            //Find the food category and see if it is selected
           val foodCategory = if (!this::categories.isInitialized) null else categories.firstOrNull { category ->
               category.key == CategoryImage.MEALS_AND_ENTERTAINMENT.name
           }

            // Subtypes of the meals category, or null when categories is unset or has no meals
            // entry.
            val foodCategorySubtype : ArrayList<CategorySubtype>? = foodCategory?.types

            // There is a title only when the item's category is one of the meals subtypes. Other
            // categories pass null to getTranslation.
            val categoryTitle = foodCategorySubtype?.firstOrNull{ categorySubtype ->
                categorySubtype.key == currentExpenseItem.category
            }?.translations

            //there is an existing allowance
            view.onDisplayAllowanceError(allowanceExists != null,allowanceExists?.date, getTranslation(categoryTitle))
        }
    }

    /**
     * Returns German text only for Locale.GERMANY (de_DE) or Locale.GERMAN (de). Other German
     * locales, such as de_AT, get the English text. A null argument gives null.
     */
    fun getTranslation(translations: Translations?): String? {
        return if (Locale.getDefault() == Locale.GERMANY || Locale.getDefault() == Locale.GERMAN){
            translations?.de
        } else {
            translations?.en
        }
    }

    /**Iterate through the list and validate if all the receipts are completed**/
    private fun validateExpensesCompleted() {

        // An item counts as complete only when costs, category, country, currency, date and
        // attendees are all non-empty and every cost has an amount.
        val completed = selectedExpenseItems.filter { receipt ->
            !receipt.costs.isNullOrEmpty()
                    && !receipt.category.isNullOrEmpty()
                    && !receipt.country.isNullOrEmpty()
                    && !receipt.currency.isNullOrEmpty()
                    && !receipt.date.isNullOrEmpty()
                    && areCostsAdded(receipt)
                    && !receipt.attendees.isNullOrEmpty()
        }

        // Reports true only when every item passed the filter.
        view.onAllReceiptsCompleted(completed.size == selectedExpenseItems.size)
    }

    /**
     * Returns false for null or empty costs, and true when no cost has a null amount. Costs [12.0,
     * null] give false.
     */
    fun areCostsAdded(expenseItem: ExpenseItem): Boolean {
        if (expenseItem.costs.isNullOrEmpty())
            return false
        else
            return  expenseItem.costs?.firstOrNull { it.amount == null } == null
    }

    override fun subscribe() {
        // Called from init, so the view gets this presenter during construction.
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository,view,schedulerProvider,mCompositeDisposable)
    }
}
