/*
 * Hosts the daily allowance screen as the passive view of its presenter. It builds the presenter
 * from the Report in its arguments, wires the switch, edit icons, select-all box and done button
 * to presenter calls, and applies the presenter's callbacks as visibility changes, text and the
 * allowance list. Date and time editing runs through one shared wizard dialog whose id says which
 * end of the trip is being edited: a picked date goes to the presenter and moves the dialog to its
 * time screen, and a picked time goes to the presenter and closes it. Saving finishes the host
 * activity with the updated Report as its result.
 */
package com.teldano.android.expenses.allowance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.new_expense_item_form.SelectDateDialogFragment
import com.teldano.android.expenses.new_expense_item_form.currency.SimpleSelectionDialogFragment

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class DailyAllowanceFragment : BaseFragment<DailyAllowanceContract.Presenter>(),
        DailyAllowanceContract.View, SelectDateDialogFragment.OnDateSelectedListener,
        SimpleSelectionDialogFragment.OnSelectItemListener {

    companion object {
        /**
         * Extra key under which onChangesSaved returns the updated Report to the calling activity.
         */
        const val BUNDLE_UPDATED_REPORT = "bundle_updated_report"
    }

    /**
     * Created only in setupAdapter, so calling onMealSelectionChanged before the first
     * onDisplayAllowances would hit an uninitialized lateinit property.
     */
    private lateinit var adapter: AllowanceAdapter
    /**
     * The wizard shown last, kept so the date, time and back callbacks can move it between screens
     * or dismiss it; each edit request replaces it, and dismissing does not clear it.
     */
    var dialog: DateTimeWizardDialogFragment? = null

    override fun setPresenter(presenter: DailyAllowanceContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_daily_allowance, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold a Report under bundle_report; without one, the cast to the
        // non-null Report type fails.
        val report: Report = arguments?.getSerializable("bundle_report") as Report
        // The instance is not stored here; mPresenter, which every listener below calls, is
        // assigned only through setPresenter.
        DailyAllowancePresenter(
                Injection.provideRepository(),
                this,
                report,
                Injection.provideSchedulerProvider()
        )
        // The switch is looked up inside the setup container. Setting isChecked from
        // onEnableDailyAllowance also fires this listener when the state changes, so a
        // presenter-driven toggle reaches enableAllowanceConfiguration as well.
        view.findViewById<View>(R.id.daily_allowance_setup)
                .findViewById<SwitchCompat>(R.id.daily_allowance).setOnCheckedChangeListener { _, checked ->
                    mPresenter.enableAllowanceConfiguration(checked)
                }
        view.findViewById<ImageView>(R.id.edit_departure).setOnClickListener {
            mPresenter.editDepartDate()
        }
        view.findViewById<ImageView>(R.id.edit_return).setOnClickListener {
            mPresenter.editReturnDate()
        }
        // The presenter receives both checked and unchecked states; the box's label comes back
        // separately through onSelectAllButtonChanged.
        view.findViewById<CheckBox>(R.id.select_all).setOnCheckedChangeListener { _, checked ->
            mPresenter.selectAll(checked)
        }
        view.findViewById<AppCompatButton>(R.id.done_selection).setOnClickListener {
            mPresenter.saveChanges()
        }
    }

    override fun onEditDepartDate(date: String, time: String) {
        // The edit icon's view id doubles as the dialog id and comes back in onDateSelected and
        // onSelectItem to tell a departure edit from a return edit.
        dialog = DateTimeWizardDialogFragment.newInstance(
                date,
                time,
                R.id.edit_departure
        )
        dialog?.show(fragmentManager!!, "WIZARD")
    }

    override fun onEditReturnDate(date: String, time: String) {
        dialog = DateTimeWizardDialogFragment.newInstance(
                date,
                time,
                R.id.edit_return
        )
        dialog?.show(fragmentManager!!, "WIZARD")
    }

    override fun onStoreAllowancesFailed() {
        activity?.let { Toast.makeText(it, R.string.something_went_wrong_error_msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Going back from the time list returns the same wizard to its date screen instead of closing
     * it.
     */
    override fun onBackPressedFromSelectionDialog() {
        dialog?.goToDateScreen()
    }

    /**
     * Example: a date picked after tapping edit_return calls setReturnDate, then the wizard moves
     * to its time screen; an unknown id still advances the screen without a presenter call.
     */
    override fun onDateSelected(id: Int, date: Date) {
        when (id) {
            R.id.edit_departure -> {
                mPresenter.setDepartDate(date)
            }
            R.id.edit_return -> {
                mPresenter.setReturnDate(date)
            }
        }
        dialog?.goToTimeScreen()
    }

    /**
     * The time arrives as the chosen list string. An id that is null or matches neither edit icon
     * skips the presenter, but the wizard still closes and the edit ends.
     */
    override fun onSelectItem(item: String, id: Int?) {
        when (id) {
            R.id.edit_departure -> mPresenter.setDepartTime(item)
            R.id.edit_return -> mPresenter.setReturnTime(item)
        }
        dialog?.dismiss()
    }

    override fun onShowDailyAllowanceList(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.daily_allowance_list).visibility = show.toVisibility()
        requireView().findViewById<TextView>(R.id.allowance_label).visibility = show.toVisibility()
        requireView().findViewById<CheckBox>(R.id.select_all).visibility = show.toVisibility()
        // Keeps the done button below whichever block is visible.
        updateConstraint(show)
    }

    override fun onShowLoadingAllowance(show: Boolean) {
        requireView().findViewById<View>(R.id.loading_allowances).visibility = show.toVisibility()
    }

    override fun onShowAllowanceInformationText(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.info_label_container).visibility = show.toVisibility()
    }

    override fun onSelectAllButtonChanged(textId: Int) {
        requireView().findViewById<CheckBox>(R.id.select_all).setText(textId)
    }

    /**
     * Redraws every row, since the change is not tied to one position.
     */
    override fun onMealSelectionChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Each call builds a fresh layout manager and adapter for the given list, so a repeated
     * display replaces the rows rather than updating them.
     */
    private fun setupAdapter(allowances: ArrayList<Allowance>) {
        requireView().findViewById<RecyclerView>(R.id.daily_allowance_list).layoutManager = LinearLayoutManager(activity)
        adapter = AllowanceAdapter(context!!, allowances)
        requireView().findViewById<RecyclerView>(R.id.daily_allowance_list).adapter = adapter
    }

    override fun onEnableDailyAllowance(enable: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.daily_allowance).isChecked = enable
    }

    override fun onShowDailyAllowanceConfig(show: Boolean) {
        requireView().findViewById<TextView>(R.id.first_label).visibility = show.toVisibility()
        requireView().findViewById<TextView>(R.id.depart_date_time).visibility = show.toVisibility()
        requireView().findViewById<TextView>(R.id.return_date_time).visibility = show.toVisibility()
        requireView().findViewById<TextView>(R.id.second_label).visibility = show.toVisibility()
        requireView().findViewById<ImageView>(R.id.edit_departure).visibility = show.toVisibility()
        requireView().findViewById<ImageView>(R.id.edit_return).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.divider).visibility = show.toVisibility()
    }

    override fun onShowDailyAllowanceDate(startDate: String, endDate: String, startHour: String, endHour: String) {
        // Each end of the trip is shown as its date and hour joined by a single space.
        requireView().findViewById<TextView>(R.id.depart_date_time).text = "$startDate $startHour"
        requireView().findViewById<TextView>(R.id.return_date_time).text = "$endDate $endHour"
    }

    override fun onDisplayAllowances(allowances: ArrayList<Allowance>) {
        setupAdapter(allowances)
    }

    override fun onChangesSaved(report: Report) {
        val intent = Intent()
        // The Report is passed as Serializable so putExtra can store it; the caller reads it
        // together with RESULT_OK.
        intent.putExtra(BUNDLE_UPDATED_REPORT, report as Serializable)
        activity?.setResult(Activity.RESULT_OK, intent)
        // Finishing closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    /**
     * Re-anchors the top of the done button to the bottom of the allowance list when it is shown,
     * or to the info label container otherwise, with paddingNormal as the margin. Example: show =
     * false pins the button under info_label_container.
     */
    private fun updateConstraint(show: Boolean) {
        val anchor = if (show) R.id.daily_allowance_list else R.id.info_label_container
        val set = ConstraintSet()
        // The constraints are copied from the current layout, changed and applied back; connecting
        // replaces the button's previous top link.
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout))
        set.connect(
                R.id.done_selection,
                ConstraintSet.TOP,
                anchor,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.paddingNormal)
        )
        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_layout))
    }

}
