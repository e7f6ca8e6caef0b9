/*
 * Shows the expense summary: it reads the selected expenses, trip and categories from its
 * arguments, builds the presenter, and renders what the presenter sends through a SummaryAdapter
 * in a RecyclerView. User actions flow back to the presenter: create report, retry, and city
 * choices made in SearchCityFragment after the adapter's from and to trip-detail clicks. The
 * adapter exists only after onDisplaySummary, so calls that refresh trip details depend on a
 * summary having been shown first.
 */
package com.teldano.android.expenses.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.Trip
import com.teldano.android.expenses.summary.city.search.SearchCityFragment
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_expense_summary.*

class ExpenseItemSummaryFragment :
    BaseFragment<ExpenseItemSummaryContract.Presenter>(),
    ExpenseItemSummaryContract.View, SummaryAdapter.OnTripDetailsClickListener, SearchCityFragment.OnCitySelectedListener {

    // Rebuilt on every onDisplaySummary call; onUpdateTripDetailsView reads it and throws if no
    // summary has been displayed yet.
    private lateinit var summaryAdapter: SummaryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        return inflater.inflate(
                R.layout.fragment_expense_summary,
                container,
                false
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three arguments must be present: the casts are to non-null types, so a missing
        // bundle or key throws here.
        val expenses: java.util.ArrayList<ExpenseItem> =
                arguments?.getSerializable(ExpenseItemSummaryActivity.BUNDLE_SELECTED_EXPENSES) as java.util.ArrayList<ExpenseItem>
        val selectedTrip: SelectionReport = arguments?.getSerializable(ExpenseItemSummaryActivity.BUNDLE_SELECTED_TRIP) as SelectionReport
        val categories: java.util.ArrayList<Category> = arguments?.getSerializable(ExpenseItemSummaryActivity.BUNDLE_CATEGORIES) as java.util.ArrayList<Category>
        // The presenter hands itself to this view through setPresenter
        ExpenseItemSummaryPresenter(Injection.provideRepository(), this, selectedTrip, expenses, categories, Injection.provideSchedulerProvider())
        // Runs after the line above because mPresenter is unassigned before it.
        mPresenter.loadData()

        create_report.setOnClickListener {
            mPresenter.createReport()
        }

        backButton.setOnClickListener {
            activity?.finish()
        }

    }

    override fun onNewReportCreated() {
        // context!! throws if the fragment is no longer attached when the presenter reports
        // completion.
        Navigator.navigateToAndClearStack(context!!, ItineraryActivity::class.java)
    }

    override fun onShowLoadingIndicator(show: kotlin.Boolean) {
        summary_progress_indicator.visibility = show.toVisibility()
    }

    override fun onShowRetryView(show: kotlin.Boolean) {
        // Resets the message and the retry listener on each call, even when hiding the view.
        expense_summary_error_view.findViewById<TextView>(R.id.error_message).text = getString(R.string.something_went_wrong_error_msg)
        expense_summary_error_view.visibility = show.toVisibility()
        expense_summary_error_view.findViewById<TextView>(R.id.retry).setOnClickListener {
            mPresenter.retry()
        }
    }

    override fun onDisplaySummary(trip: Trip, expenseList: java.util.ArrayList<ExpenseItem>, categories: java.util.ArrayList<Category>, totalPrice: String) {
        summary_container.visibility = android.view.View.VISIBLE
        // A fresh adapter replaces any earlier one, with this fragment receiving its trip-detail
        // clicks.
        summaryAdapter = SummaryAdapter(context!!, expenseList, trip, categories,totalPrice, this)
        summary_container.apply {
            setHasFixedSize(true)
            adapter = summaryAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun setPresenter(presenter: ExpenseItemSummaryContract.Presenter) {
        mPresenter = presenter
    }

    override fun onChangeFromCity() {
        // Opens the city search with this fragment as listener; the chosen city comes back through
        // this fragment's OnCitySelectedListener methods.
        SearchCityFragment.getInstance(fragmentManager!!, SearchCityFragment.CityType.FROM, this)
    }

    override fun onChangeToCity() {
        SearchCityFragment.getInstance(fragmentManager!!, SearchCityFragment.CityType.TO, this)
    }

    override fun onCityFromSelected(city: kotlin.String) {
        mPresenter.storeFromCity(city)
    }

    override fun onCityToSelected(city: kotlin.String) {
        mPresenter.storeToCity(city)
    }

    override fun onUpdateTripDetailsView() {
        // Refreshes the existing adapter's trip details rather than rebuilding the list.
        summaryAdapter.updateTripDetails()
    }
}
