/*
 * Shows the report summary. Once the view exists, it reads the Report from the arguments, builds a
 * ReportSummaryPresenter and asks it to load custom fields. The presenter's callbacks toggle the
 * loading, error, content and accounting views, fill in the trip details and bind the custom
 * fields to a RecyclerView. The submit button sends whatever list the adapter currently holds.
 * City-picker callbacks update both the presenter's report and the on-screen text, and a
 * successful submit navigates to ItineraryActivity with the updated report.
 */
package com.teldano.android.expenses.reports.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.data.models.TaskState.CustomField
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.summary.city.search.SearchCityFragment
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.utils.Navigator

class SubmitReportSummaryFragment : BaseFragment<ReportSummaryContract.Presenter>(),
        ReportSummaryContract.View, SearchCityFragment.OnCitySelectedListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be present and hold a Report under this key; otherwise the `!!` or the
        // cast throws.
        val report = arguments!!.getSerializable("bundle_report") as Report

        // The instance is not stored here; its init calls setPresenter, which assigns mPresenter
        // before the next line uses it.
        ReportSummaryPresenter(Injection.provideRepository(), this, report, Injection.provideSchedulerProvider())

        mPresenter.getCustomFields()
    }

    override fun onShowTripDetails(tripName: String?, from: String?, to: String?, date: String?) {
        requireView().findViewById<TextView>(R.id.trip_name).text = tripName
        requireView().findViewById<TextView>(R.id.departure).text = from
        requireView().findViewById<TextView>(R.id.destination).text = to
        requireView().findViewById<TextView>(R.id.trip_date).text = date
    }

    override fun onShowReportDetails(customFields: ArrayList<CustomField>) {
        // The city-change listeners are attached only here, so they are wired only when the trip
        // returned at least one custom field.
        requireView().findViewById<ImageView>(R.id.change_from_city).setOnClickListener {
            // Passing this as the listener routes the choice back to onCityFromSelected;
            // fragmentManager must be non-null when clicked.
            SearchCityFragment.getInstance(fragmentManager!!, SearchCityFragment.CityType.FROM, this)
        }

        requireView().findViewById<ImageView>(R.id.change_to_city).setOnClickListener {
            SearchCityFragment.getInstance(fragmentManager!!, SearchCityFragment.CityType.TO, this)
        }

        requireView().findViewById<RecyclerView>(R.id.custom_fields).apply {
            // The submit handler later reads customFieldList from this adapter, so this list is
            // what gets submitted.
            adapter = ReportCustomFieldsAdapter(context, customFields)
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onShowErrorView(show: Boolean) {

        requireView().findViewById<View>(R.id.report_summary_error).visibility = show.toVisibility()
        // The retry listener is set on every call, whether the error view is being shown or
        // hidden.
        requireView().findViewById<View>(R.id.report_summary_error).findViewById<TextView>(R.id.retry).setOnClickListener {
            mPresenter.retry()
        }
    }

    override fun onEnableSubmitButton(enable: Boolean) {
        // Both flags follow the same argument, so a disabled button neither looks active nor
        // reacts to clicks.
        requireView().findViewById<AppCompatButton>(R.id.submit_report).isEnabled = enable
        requireView().findViewById<AppCompatButton>(R.id.submit_report).isClickable = enable
        // Submits the list held by the adapter set in `onShowReportDetails`; none when the trip
        // has no custom fields and so no adapter was set.
        requireView().findViewById<AppCompatButton>(R.id.submit_report).setOnClickListener {
            mPresenter.submitReport(
                    (requireView().findViewById<RecyclerView>(R.id.custom_fields).adapter as ReportCustomFieldsAdapter?)?.customFieldList ?: arrayListOf()
            )
        }
    }

    override fun onSubmitError() {
        // Skips the toast when the fragment is no longer attached to an activity.
        activity?.apply {
            Toast.makeText(this, R.string.default_error, Toast.LENGTH_SHORT).apply {
                show()
            }
        }
    }

    override fun onSubmitSuccessful(report: Report) {
        val bundle = Bundle()
        // Carries the report after the presenter has set its status to TO_BE_SUBMITTED.
        bundle.putSerializable("bundle_new_intent_submitted_report", report)

        // Throws if the fragment has lost its context by the time submission completes.
        Navigator.navigateBackWithNewIntent(context!!, ItineraryActivity::class.java,
                bundle)
    }

    override fun onShowContainer(show: Boolean) {
        requireView().findViewById<NestedScrollView>(R.id.scrollable_container).visibility =
                show.toVisibility()
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        requireView().findViewById<View>(R.id.report_summary_loading).visibility = show.toVisibility()
    }

    override fun onHideAccountingInfo() {
        requireView().findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
    }

    override fun setPresenter(presenter: ReportSummaryContract.Presenter) {
        // Called from the presenter's init during construction in onViewCreated.
        mPresenter = presenter
    }

    override fun onCityFromSelected(city: String) {
        mPresenter.changeFromCity(city)
        // The label is updated directly rather than through onShowTripDetails, so the period and
        // the other fields stay as they were.
        requireView().findViewById<TextView>(R.id.departure).text = city
    }

    override fun onCityToSelected(city: String) {
        mPresenter.changeToCity(city)
        // The same as for departure: the presenter's trip.to and the destination label are both
        // changed.
        requireView().findViewById<TextView>(R.id.destination).text = city
    }
}
