/*
 * Loads the selected trip's centrally paid items, works out the total cost of the expense list and
 * sends both lists with that total to the view. It converts the total to euros when the expenses
 * use more than one currency. The public loadData fetches the centrally paid items, then either
 * sums the amounts directly or calls the private overload, which fetches conversion rates first.
 * createReport saves the expense list into a new or existing report. Each async chain runs on the
 * io scheduler, delivers on the ui scheduler and is added to mCompositeDisposable. The constructor
 * registers the presenter with the view.
 */
package com.teldano.android.expenses.summary

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CurrencyConverter
import com.teldano.android.expenses.CurrencyRate
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportType
import com.teldano.android.expenses.SelectionReport

import io.reactivex.disposables.CompositeDisposable

class ExpenseItemSummaryPresenter(
        override val repository: DataSource,
        val view: ExpenseItemSummaryContract.View,
        var selectionReport: SelectionReport,
        var expenseList: ArrayList<ExpenseItem>,
        var categories: ArrayList<Category>,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ExpenseItemSummaryContract.Presenter {

    companion object {
        /**
         * Currency code used both as the conversion target and for formatting the converted total.
         */
        private const val CURRENCY_TARGET_EURO = "EUR"
    }

    /**
     * Calls subscribe during construction, so the view receives setPresenter before the
     * constructor returns and must be ready for that call.
     */
    init {
        subscribe()
    }

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun unsubscribe() {
        super.unsubscribe()
    }

    /**
     * selectionReport.trip and its uuid must be non-null here; otherwise the !! throws before
     * anything is subscribed.
     */
    override fun loadData() {
        view.onShowRetryView(false)
        view.onShowLoadingIndicator(true)
        mCompositeDisposable.add(
                repository.getCentrallyPaidItems(selectionReport.trip!!.uuid!!)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeWith(object : SingleObserverWrapper<List<ExpenseItem>, ExpenseItemSummaryContract.Presenter?>(view) {
                            // Swaps the loading indicator for the retry view so the user can call
                            // retry; the same handling is used when the conversion request fails.
                            override fun handleError(e: Throwable): Boolean {
                                view.onShowLoadingIndicator(false)
                                view.onShowRetryView(true)
                                return true
                            }

                            override fun onSuccess(centrallyPaidList: List<ExpenseItem>) {
                                // convert to euro when the expenses use more than one currency
                                if (expenseList.any { currency -> currency.currency != expenseList.first().currency }) {
                                    loadData(centrallyPaidList)
                                }
                                else {
                                    view.onShowLoadingIndicator(false)
                                    view.onShowRetryView(false)
                                    val currency = expenseList.firstOrNull()?.currency
                                    // Sums only the first cost entry of each expense, and an
                                    // expense with no costs adds 0.0. For example, costs [12.5]
                                    // and null give 12.5.
                                    val totalCost = expenseList.fold(0.0, { total, next -> total + (next.costs?.firstOrNull()?.amount ?: 0.0) })
                                    val totalCostFormatted = FormatPrice.format(totalCost, currency!!)
                                    // The view gets a new list with the expense items first and
                                    // the centrally paid items after them.
                                    view.onDisplaySummary(
                                            selectionReport.trip!!,
                                            ArrayList(expenseList + centrallyPaidList),
                                            categories,
                                            totalCostFormatted
                                    )
                                }
                            }
                        })
        )
    }

    /**
     * Builds one CurrencyRate request per expense from its currency and date, in list order;
     * duplicate currency and date pairs are not merged.
     */
    private fun loadData(centrallyPaidList: List<ExpenseItem>) {
        var currencyRates = ArrayList<CurrencyRate>(10);
        expenseList.map { expense ->
            val currencyRate = CurrencyRate(expense.currency, expense.date);
            currencyRates.add(currencyRate)
        };
        currencyRates = ArrayList(currencyRates)
        mCompositeDisposable.add(
                repository.convertCurrencies(CURRENCY_TARGET_EURO, currencyRates)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeWith(object : SingleObserverWrapper<CurrencyConverter, ExpenseItemSummaryContract.Presenter?>(view) {
                            override fun handleError(e: Throwable): Boolean {
                                view.onShowLoadingIndicator(false)
                                view.onShowRetryView(true)
                                return true
                            }

                            override fun onSuccess(currencyConverter: CurrencyConverter) {
                                // For each expense, takes the first returned rate whose base and
                                // date both match, then multiplies it by the first cost amount.
                                // For example, 20.0 USD at rate 0.9 adds 18.0. If no rate matches,
                                // or the converter returns no currencies, that expense adds 0.0.
                                val totalCost: Double = expenseList.fold(0.0) { total, next ->
                                    val rate = currencyConverter.currencies?.firstOrNull { it.base == next.currency && it.date == next.date }?.rate
                                    total + if (rate == null) 0.0 else (rate * (next.costs?.firstOrNull()?.amount ?: 0.0))
                                }
                                // The total is always labelled in euros on this path, whatever the
                                // source currencies were.
                                val totalCostEuro = FormatPrice.format(totalCost, CURRENCY_TARGET_EURO);
                                view.onShowLoadingIndicator(false)
                                view.onShowRetryView(false)
                                view.onDisplaySummary(
                                        selectionReport.trip!!,
                                        ArrayList(expenseList + centrallyPaidList),
                                        categories,
                                        totalCostEuro
                                )
                            }
                        })
        )
    }

    /**
     * Reruns the whole load, including the centrally paid fetch, not just the step that failed.
     */
    override fun retry() {
        loadData()
    }

    /**
     * For a TRIP selection, the report is looked up by the trip's uuid first. For any other type,
     * selectionReport.id is used directly as the report to add expenses to.
     */
    override fun createReport() {
        if (selectionReport.type == ReportType.TRIP) {
            mCompositeDisposable.add(
                    repository.getReportByTrip(selectionReport.trip!!.uuid!!)
                            .flatMapCompletable {
                                // An empty lookup result creates a new Report holding the trip and
                                // expenseList. Otherwise the expenses are added to the found
                                // report's id, which must be non-null.
                                if (it.toNullable() == null) {
                                    return@flatMapCompletable repository.saveReport(
                                            Report(
                                                    null,
                                                    selectionReport.trip,
                                                    null,
                                                    null,
                                                    expenseList
                                            )
                                    )
                                } else return@flatMapCompletable repository.saveExpensesToReport(it.toNullable()!!.id!!, expenseList)
                            }
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribeWith(object : CompletableObserverWrapper<ExpenseItemSummaryContract.Presenter?>(view) {
                                // On failure the error goes to the wrapper's default handling, so
                                // onNewReportCreated fires only after a successful save.
                                override fun handleError(e: Throwable): Boolean {
                                    return false
                                }

                                override fun onComplete() {
                                    view.onNewReportCreated();
                                }
                            })
            )

        } else {
            // A non-trip selection already names its report, so no lookup happens before saving.
            mCompositeDisposable.add(
                    repository.saveExpensesToReport(
                            selectionReport.id,
                            expenseList
                    )
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribeWith(object : CompletableObserverWrapper<ExpenseItemSummaryContract.Presenter?>(view) {
                                override fun handleError(e: Throwable): Boolean {
                                    return false
                                }

                                override fun onComplete() {
                                    view.onNewReportCreated();
                                }
                            })
            )
        }
    }

    /**
     * Changes the trip object in place. When trip is null nothing is stored, but the view is still
     * asked to refresh.
     */
    override fun storeFromCity(city: String) {
        selectionReport.trip?.from = city
        view.onUpdateTripDetailsView()
    }

    /**
     * Same in-place update as storeFromCity, applied to the trip's destination.
     */
    override fun storeToCity(city: String) {
        selectionReport.trip?.to = city
        view.onUpdateTripDetailsView()
    }

    /**
     * Also called from init, so the view is normally given this presenter on construction.
     */
    override fun subscribe() {
        view.setPresenter(this)
    }

    /**
     * Hands the repository, view, schedulers and disposable container to Utils.removeAll.
     */
    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
