/*
 * Drives one step of an expense form: the user pages through a list of receipts and, for each
 * receipt, fills in category, currency, country, date, purpose, amount, attendees and tax rates.
 * The fragment is the passive view of a presenter. Text watchers, click listeners and the
 * callbacks of the dialogs it opens pass input to the presenter's store methods. The presenter
 * calls the onDisplay and onShow methods back to refill fields, update the counter and move to
 * other screens. The presenter must be built first in onViewCreated, because every listener and
 * the initial storeInitialsExpenses call go through mPresenter.
 */
package com.teldano.android.expenses.new_expense_item_form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ablanco.zoomy.Zoomy
import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategorySubtype
import com.teldano.android.expenses.Cost
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.Translations
import com.teldano.android.expenses.new_expense_item_form.attendee.AttendeeDialogFragment
import com.teldano.android.expenses.new_expense_item_form.attendee.SelectedAttendeesAdapter
import com.teldano.android.expenses.new_expense_item_form.category.CategoryDialogFragment
import com.teldano.android.expenses.new_expense_item_form.cost.CostAdapter
import com.teldano.android.expenses.new_expense_item_form.cost.CostDialogFragment
import com.teldano.android.expenses.new_expense_item_form.currency.SimpleSelectionDialogFragment
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.expenses.receipts.all.common.DeleteReceiptsDialog
import com.teldano.android.expenses.summary.ExpenseItemSummaryActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.components.ProgressView
import com.teldano.android.utils.components.country.search.CountryAdapter
import com.teldano.android.utils.components.country.search.CountryDialogFragment
import com.teldano.android.utils.country.parser.LocalCountryParser
import com.teldano.android.utils.loadImage

import java.util.Date

import kotlinx.android.synthetic.main.fragment_expense_container.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * Each listener interface lets a dialog, adapter or keyboard watcher that this fragment starts
 * report back to it. Most of these callbacks pass the value straight to the presenter.
 */
class ExpenseItemContainerFragment : BaseFragment<ExpenseItemContainerContract.Presenter>(),
        ExpenseItemContainerContract.View,
        CategoryDialogFragment.OnSelectCategoryListener,
        SimpleSelectionDialogFragment.OnSelectItemListener,
        CountryAdapter.OnCountrySelectedListener,
        SelectDateDialogFragment.OnDateSelectedListener,
        AttendeeDialogFragment.OnSelectAttendeeListener,
        SelectedAttendeesAdapter.SelectedAttendeesListener,
        DeleteReceiptsDialog.DeleteDialogListener,
        KeyboardVisibilityEventListener,
        CostAdapter.OnVatChangeListener,
        CostDialogFragment.OnVatAddedListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_expense_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter registers itself with this view through setPresenter
        ExpenseItemContainerPresenter(Injection.provideRepository(), this,
                LocalCountryParser(requireContext()).getCountryList(), Injection.provideSchedulerProvider())

        // Both casts expect the caller to have put an ArrayList of receipts and a SelectionReport
        // in the arguments under these keys.
        val expenseItem = arguments?.getSerializable("bundle_selected_expense_items")
                as ArrayList<Receipt>
        val selectedTrip = arguments?.getSerializable("bundle_selected_trip_or_report")
                as SelectionReport

        // The text watchers are added only after this call. Any field text the presenter sets
        // during it is therefore not echoed back through storeInput or storeCost.
        mPresenter.storeInitialsExpenses(expenseItem, selectedTrip)
        setupClickListeners()
        setupProgressView()
        initAttendeesList()
        addTextWatcherToPurposeTextField()
        addTextWatcherToAmountTextField()
        // The listener is tied to the activity's window; onVisibilityChanged hides the bottom
        // buttons while the soft keyboard is open.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this)
        requireView().findViewById<ImageView>(R.id.backButton)
                .setOnClickListener {
                    activity?.finish()
                }
    }

    private fun addTextWatcherToAmountTextField() {
        // afterTextChanged runs after every edit, and also after setText in onShowExpenseItem. The
        // presenter gets the raw text, which may be empty, and does any parsing itself.
        amount_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mPresenter.storeCost(amount_edit_text.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun addTextWatcherToPurposeTextField() {
        // Each change to the purpose text is stored at once, so no separate save step exists for
        // it.
        purpose_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mPresenter.storeInput(purpose_edit_text.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Pinch zoom on the receipt image is active from resume until pause.
        Zoomy.Builder(activity)
                .target(receipt)
                .register()
    }

    override fun onPause() {
        super.onPause()
        // This undoes the registration made in onResume, so each visible period has exactly one
        // zoom registration on the receipt image.
        Zoomy.unregister(receipt)
    }

    private fun setupProgressView() {
        // This highlights the second step of the form's progress indicator.
        expense_progress.setProgress(ProgressView.Step.SECOND_STEP)
    }

    private fun initAttendeesList() {
        val attendeesLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        attendees_list.layoutManager = attendeesLayoutManager

        // The list starts empty. onShowExpenseItem and onAttendeesSelected replace this adapter
        // with a new one rather than updating it, and add_attendees reads the selection from
        // whichever adapter is current.
        attendees_list.adapter = SelectedAttendeesAdapter(requireContext(), ArrayList(), this)
    }

    override fun onDisplayAllowanceError(show: Boolean, date: String?, category: String?) {
        daily_allowance_warning.visibility = show.toVisibility()
        // The category fills the first format slot and the date the second. The text is set even
        // when show is false and the warning is hidden.
        daily_allowance_warning.findViewById<TextView>(R.id.warning_message).text =
                String.format(getString(R.string.warning_allowance), category, date)
    }

    private fun setupClickListeners() {
        previous_receipt.setOnClickListener { mPresenter.showPrevious() }
        next_receipt.setOnClickListener { mPresenter.showNext() }
        delete_expense_item.setOnClickListener { mPresenter.deleteCurrentExpenseItem() }
        show_expense_summary.setOnClickListener { mPresenter.showExpenseSummary() }
        category_edit_text.setOnClickListener {
            // The keyboard is closed before the dialog opens so it does not stay over the dialog.
            activity?.let { it.closeSoftKeyboard() }
            mPresenter.displaySelectCategoryDialog()
        }
        currency_edit_text.setOnClickListener {
            activity?.let { it.closeSoftKeyboard() }
            // The current field text is passed so the dialog can mark it as selected. The chosen
            // currency comes back through onSelectItem.
            SimpleSelectionDialogFragment.showDialog(fragmentManager!!, R.array.currency,
                    currency_edit_text.text.toString())
        }
        country_edit_text.setOnClickListener {
            // This fragment is passed as the listener, so the choice arrives in onCountrySelected.
            CountryDialogFragment.getInstance(fragmentManager!!, country_edit_text.text.toString(), this)
        }

        receipt_edit_text.setOnClickListener {
            // The chosen date comes back through onDateSelected, which ignores the resource id it
            // receives.
            SelectDateDialogFragment.showDialog(fragmentManager!!, receipt_edit_text.text.toString(),
                    2131363181)
        }

        add_attendees.setOnClickListener {
            // The dialog starts from the attendees already shown, and the new selection returns
            // through onAttendeesSelected.
            AttendeeDialogFragment.showDialog(fragmentManager!!,
                    (attendees_list.adapter as SelectedAttendeesAdapter).selectedAttendees)
        }
    }

    override fun onDisplayCategoryDialog(selectedCategorySubtype: CategorySubtype?) {
        CategoryDialogFragment.showDialog(fragmentManager!!, selectedCategorySubtype)
    }

    override fun onShowDeleteWarning() {
        DeleteReceiptsDialog(activity!!, this, getString(R.string.are_you_sure)).show()
    }

    override fun onDeleteClicked() {
        // This is the DeleteDialogListener callback for the dialog built in onShowDeleteWarning.
        // It clears the back stack and opens the receipts list.
        Navigator.navigateToAndClearStack(requireContext(), ReceiptsActivity::class.java)
    }

    override fun onGoToExpenseSummary(selectionReport: SelectionReport, list: ArrayList<ExpenseItem>,
                                      categories: ArrayList<Category>) {
        val extras = Bundle()
        // The expense items, the trip and the category list travel as Serializable extras to the
        // summary screen.
        extras.putSerializable("bundle_selected_expenses", list)
        extras.putSerializable("bundle_selected_trip", selectionReport)
        extras.putSerializable("bundle_categories", categories)
        Navigator.navigateTo(requireContext(), ExpenseItemSummaryActivity::class.java, extras)
    }

    override fun onAllReceiptsCompleted(completed: Boolean) {
        // Both flags follow the presenter's completion check, so the summary button stays disabled
        // until the presenter reports that every receipt is complete.
        show_expense_summary.isEnabled = completed
        show_expense_summary.isClickable = completed
    }

    override fun onShowExpenseItem(url: String?, country: String?, date: String?, currency: String?,
                                   purpose: String?, attendees: ArrayList<String>?, costs: ArrayList<Cost>?) {
        loadImage(VoyaApp.picassoInstance, url, receipt)
        country_edit_text.setText(country)
        receipt_edit_text.setText(date)
        currency_edit_text.setText(currency)
        // setText fires the purpose and amount watchers, so moving to another receipt stores the
        // shown values back into the presenter.
        purpose_edit_text.setText(purpose)

        // Only the first cost's amount is shown. For costs of 12.5 and 3.0 the field reads "12.5",
        // and a null or empty list gives an empty field.
        val price = costs?.firstOrNull()?.amount
        amount_edit_text.setText(price?.toString() ?: "")

        // The adapter is rebuilt for each receipt, with an empty list when attendees is null.
        attendees_list.adapter = SelectedAttendeesAdapter(requireContext(), attendees
                ?: ArrayList(), this)
        // The scroll view returns to the top, so each newly shown receipt starts at its image.
        receipt_scroll_view.fullScroll(ScrollView.FOCUS_UP)
        setupCosts(costs ?: ArrayList())
    }

    override fun onChangePosition(position: Int, maxCount: Int) {
        // The position and the total fill the count string in that order, so 2 and 5 fill it as 2
        // of 5.
        expense_item_count.text = String.format(getString(R.string.expense_item_count), position, maxCount)
    }

    override fun setPresenter(presenter: ExpenseItemContainerContract.Presenter) {
        mPresenter = presenter
    }

    override fun onVatChanged(listOfPrices: ArrayList<Cost>) {

    }

    override fun onVatAdded(costs: ArrayList<Cost>) {
        // The edited cost list goes to the presenter, which can send it back through
        // onDisplayCosts.
        mPresenter.onVatAdded(costs)
    }

    override fun onDisplayCosts(costs: ArrayList<Cost>) {
        setupCosts(costs)
    }

    private fun setupCosts(costs: ArrayList<Cost>) {
        // Only the click listener is replaced. The dialog gets the list captured here, which is
        // the one last passed by onShowExpenseItem or onDisplayCosts.
        tax_rates.setOnClickListener { CostDialogFragment.showDialog(fragmentManager!!, costs) }
    }

    override fun onCountrySelected(country: String, countryCode: String) {
        // The name is shown directly; only the code is stored in the presenter.
        country_edit_text.setText(country)
        mPresenter.storeCountryCode(countryCode)
    }

    override fun onDateSelected(resourceId: Int, date: Date) {
        // The field is not updated here. The presenter formats the date and returns it through
        // onDisplayDate.
        mPresenter.storeDate(date)
    }

    override fun onAttendeesSelected(list: ArrayList<String>) {
        // A dialog selection needs a new adapter and a store. Changes made inside the adapter
        // arrive in onChangedAttendeesList and only update the presenter.
        attendees_list.adapter = SelectedAttendeesAdapter(requireContext(), list, this)
        mPresenter.storeAttendees(list)
    }

    override fun onChangedAttendeesList(list: ArrayList<String>) {
        mPresenter.storeAttendees(list)
    }

    override fun onSelectCategory(category: CategorySubtype, categories: ArrayList<Category>) {
        mPresenter.storeCategory(category, categories)
    }

    override fun onSelectItem(item: String, inputId: Int?) {
        // inputId is ignored. The presenter returns the value through onDisplayCurrency.
        mPresenter.storeCurrency(item)
    }

    override fun onDisplayCategory(category: Translations?) {
        // The category label is resolved from its Translations through ParserUtils with this
        // fragment's context.
        category_edit_text.setText(ParserUtils.getTranslationText(requireContext(), category))
    }

    override fun onDisplayCurrency(currency: String?) {
        currency_edit_text.setText(currency)
    }

    override fun onDisplayDate(date: String) {
        receipt_edit_text.setText(date)
    }

    override fun onVisibilityChanged(isOpen: Boolean) {
        // The visibility is inverted: an open keyboard hides the button bar, and a closed one
        // shows it again.
        button_container.visibility = isOpen.toInvertedVisibility()
    }
}
