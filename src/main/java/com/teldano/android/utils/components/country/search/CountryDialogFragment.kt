/*
 * Shows a full-screen country search dialog. Text typed into the search field goes to a
 * CountrySearchPresenter, which calls back through the CountrySearchContract.View methods to
 * toggle the progress indicator, the shared error/empty view and the results list, and to hand
 * countries to the CountryAdapter. Callers open it through getInstance, which stores the selected
 * country and a Serializable listener in the arguments. onViewCreated reads them back, builds the
 * list and attaches the presenter, and onDestroyView detaches it. Picking a row goes from the
 * adapter to onCountrySelected, which forwards the country to the caller's listener and closes the
 * dialog.
 */
package com.teldano.android.utils.components.country.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.hideKeyboard
import com.teldano.android.base.showKeyboardForced
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Country
import com.teldano.android.utils.places.api.PlacesApiImpl
import java.io.Serializable
import java.util.Objects

/**
 * Acts as its own TextWatcher for the search field and as the adapter's selection listener, so
 * both typing and row taps are handled in this class.
 */
class CountryDialogFragment :
        DialogFragment(),
        TextWatcher,
        CountryAdapter.OnCountrySelectedListener,
        CountrySearchContract.View {

    /**
     * Created in onCreate, before onViewCreated subscribes it and before any text change can reach
     * searchCountry.
     */
    private lateinit var presenter: CountrySearchContract.Presenter

    /**
     * The caller's listener, restored from the arguments in onViewCreated; it receives the final
     * selection.
     */
    private lateinit var listener: CountryAdapter.OnCountrySelectedListener

    /**
     * Assigned in setupAdapter; onDisplayCountryList feeds it whatever the presenter returns.
     */
    private lateinit var countryAdapter: CountryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate because the style must be chosen before the dialog is created: no title
        // bar, and a light theme without an action bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)

        // context!! throws if the fragment is not attached.
        val placesApi = PlacesApiImpl(context!!)
        val schedulerProvider = Injection.provideSchedulerProvider()

        presenter = CountrySearchPresenter(placesApi, schedulerProvider)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so the full-screen size and
        // slide animation are applied here rather than in onCreate.
        dialog?.run {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_search_modal, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNonNull throws if the arguments or the listener entry are missing; getInstance is
        // what puts it there.
        listener = Objects.requireNonNull(arguments?.getSerializable(BUNDLE_LISTENER)) as CountryAdapter.OnCountrySelectedListener

        // May be null when getInstance was given no selected country; it is passed to the adapter
        // as is.
        val selectedCountry = arguments?.getString(BUNDLE_SELECTED_ITEM)

        setupAdapter(selectedCountry)

        val searchInput = requireView().findViewById<EditText>(R.id.search_input)
        // Opens the keyboard at once so the user can type; activity!! requires the fragment to be
        // attached.
        searchInput.showKeyboardForced(activity!!)
        requireView().findViewById<EditText>(R.id.search_input).setHint(R.string.search_country)

        // Subscribing after setupAdapter means the presenter cannot call back before the adapter
        // and listeners exist.
        presenter.subscribe(this)
    }

    override fun onDestroyView() {
        // Detaching before the view is destroyed stops pending search results from reaching views
        // that are gone.
        presenter.unsubscribe()
        super.onDestroyView()
    }

    private fun setupAdapter(selectedCountry: String?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.search_results)
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.search_results).context,
                linearLayoutManager.orientation)
        // The drawable is forced non-null, so a missing resource would throw here.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(R.id.search_results).addItemDecoration(dividerItemDecoration)

        // This fragment is the adapter's selection listener, so taps go through onCountrySelected
        // rather than straight to the caller.
        countryAdapter = CountryAdapter(context!!, selectedCountry, this)
        requireView().findViewById<RecyclerView>(R.id.search_results).adapter = countryAdapter

        // Clearing fires onTextChanged with an empty string, which hides the clear button; the
        // presenter ignores it because it is under three characters.
        requireView().findViewById<View>(R.id.clear_text).setOnClickListener { requireView().findViewById<EditText>(R.id.search_input).setText("") }
        requireView().findViewById<EditText>(R.id.search_input).addTextChangedListener(this)
        // Back hides the keyboard and closes without telling the listener anything.
        requireView().findViewById<ImageView>(R.id.search_modal_back).setOnClickListener {
            requireView().findViewById<View>(R.id.search_input).hideKeyboard()
            dismiss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every edit is forwarded, and the presenter decides whether the query is long enough:
        // typing f, r, a starts a request only at "fra".
        presenter.searchCountry(s.toString())
        // The clear button is visible only while the field has text.
        requireView().findViewById<View>(R.id.clear_text).visibility = (s!!.isNotEmpty()).toVisibility()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onCountrySelected(country: String, countryCode: String) {
        listener.onCountrySelected(country, countryCode)
        // The listener is told first, then the keyboard is hidden and the dialog dismissed.
        requireView().findViewById<View>(R.id.search_input).hideKeyboard()
        dismiss()
    }

    override fun onDisplayCountryList(countries: List<Country>) {
        // The presenter calls this only with a non-empty list, after showing the list view.
        countryAdapter.addCountries(countries)
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        requireView().findViewById<View>(R.id.search_model_progress_indicator).visibility = show.toVisibility()
    }

    /**
     * Shares search_modal_error_view with onShowEmptyListMessage and only changes its title, so
     * hiding either message hides the other.
     */
    override fun onShowErrorMessage(show: Boolean) {
        requireView().findViewById<View>(R.id.search_modal_error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.search_modal_error_view).findViewById<TextView>(R.id.warning_title_view)
                .text = getString(R.string.oops)
    }

    /**
     * Same view as the error message, titled with the no-country text instead.
     */
    override fun onShowEmptyListMessage(show: Boolean) {
        requireView().findViewById<View>(R.id.search_modal_error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.search_modal_error_view).findViewById<TextView>(R.id.warning_title_view)
                .text = getString(R.string.warning_no_country_found)
    }

    override fun onShowCountryList(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.search_results).visibility = show.toVisibility()
    }

    companion object {

        private const val BUNDLE_LISTENER = "bundle_listener"
        private const val BUNDLE_SELECTED_ITEM = "bundle_selected_item"
        private const val TAG_COUNTRY_DIALOG = "TAG_COUNTRY_DIALOG"

        /**
         * Builds and shows the dialog rather than returning it; the cast throws ClassCastException
         * if the listener does not implement Serializable.
         */
        fun getInstance(fragmentManager: FragmentManager, selectedCountry: String?,
                        listener: CountryAdapter.OnCountrySelectedListener) {
            val dialogFragment = CountryDialogFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_SELECTED_ITEM, selectedCountry)
            bundle.putSerializable(BUNDLE_LISTENER, listener as Serializable)
            dialogFragment.arguments = bundle
            // Adds the dialog to the given manager under TAG_COUNTRY_DIALOG.
            dialogFragment.show(fragmentManager, TAG_COUNTRY_DIALOG)
        }
    }

}
