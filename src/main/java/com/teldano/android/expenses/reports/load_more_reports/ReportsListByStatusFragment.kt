/*
 * Screen that lists the reports of one status with paging. onViewCreated builds a presenter with
 * this fragment as its view, requests the reports for the status in the arguments, and then wires
 * up the adapter and the back button. Pages arrive through onReceivedReportList and are appended.
 * Footer taps and error retries go back to the presenter through mPresenter, which is assigned
 * only in setPresenter.
 */
package com.teldano.android.expenses.reports.load_more_reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.expenses.reports.details.ReportDetailsActivity
import com.teldano.android.utils.Navigator

class ReportsListByStatusFragment : BaseFragment<ReportsListByStatusContract.Presenter>(), ReportsListByStatusContract.View, ReportListByStatusAdapter.OnAdapterClickListener {
    private lateinit var reportAdapter: ReportListByStatusAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_report_list_by_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataSource: DataSource = Injection.provideRepository()
        val schedulerProvider = Injection.provideSchedulerProvider()
        // The presenter is not stored here. mPresenter has to be assigned through setPresenter
        // before the getReports call below.
        ReportsListByStatusPresenter(dataSource, this, schedulerProvider)

        // get report status
        val status = arguments?.getSerializable(ReportsListByStatusActivity.BUNDLE_REPORT_STATUS) as ReportStatus
        // The adapter is assigned only after this call, so any list delivered to
        // onReceivedReportList must arrive after onViewCreated finishes.
        mPresenter.getReports(status)

        // Starts empty with a total of 0, so getItemCount is 0 and no footer shows until the first
        // page arrives.
        reportAdapter = ReportListByStatusAdapter(context!!, arrayListOf(), 0, this)
        val reportContainer = this.view?.findViewById<RecyclerView>(R.id.report_container)!!
        reportContainer.setHasFixedSize(true)
        reportContainer.adapter = reportAdapter
        reportContainer.layoutManager = LinearLayoutManager(activity)
        this.view?.findViewById<ImageView>(R.id.back_button)!!.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onLoadMore() {
        mPresenter.loadMore()
    }

    override fun onShowReportDetails(report: Report) {
        // Passes the tapped report under the "bundle_report" key to the details screen.
        Navigator.navigateTo(activity!!, ReportDetailsActivity::class.java, "bundle_report", report)
    }

    override fun onReceivedReportList(list: List<Report>, reportSize: Int) {
        // Copied into a new ArrayList because addReports takes one. The adapter appends this page
        // to the reports it already holds.
        reportAdapter.addReports(ArrayList(list), reportSize)
    }

    override fun onDisplayToolbarTitle(titleResource: Int) {
        view?.findViewById<TextView>(R.id.toolbar_title)!!.text = getString(titleResource)
    }

    override fun onShowProgressIndicator(show: Boolean) {
        view?.findViewById<View>(R.id.progress_indicator)!!.visibility = show.toVisibility()
    }

    /**
     * Sets up the error view each time it is shown. Tapping retry hides the view again and asks
     * the presenter to retry.
     */
    override fun onShowErrorMessage() {
        val errorView = view?.findViewById<View>(R.id.error_view)!!
        errorView.visibility = View.VISIBLE
        errorView.findViewById<ImageView>(R.id.error_iv).setImageResource(R.drawable.ic_error_icon)
        errorView.findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        errorView.findViewById<TextView>(R.id.error_title).text = getString(R.string.oops)
        errorView.findViewById<TextView>(R.id.error_message).text = getString(R.string.default_error)
        errorView.findViewById<TextView>(R.id.retry).setOnClickListener {
            errorView.visibility = View.GONE
            mPresenter.retry()
        }
    }

    override fun setPresenter(presenter: ReportsListByStatusContract.Presenter) {
        mPresenter = presenter
    }

}
