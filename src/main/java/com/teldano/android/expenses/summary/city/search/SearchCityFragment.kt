/*
 * A full-screen dialog for picking a FROM or TO city by searching for its name. getInstance puts
 * the city type and a serializable callback into the arguments and shows the dialog, and
 * onViewCreated reads them back and wires up the list and the input. Each text change goes to the
 * presenter, which calls the View methods here to switch states. A chosen city goes to the
 * callback method that matches the type, and then the dialog closes.
 */
package com.teldano.android.expenses.summary.city.search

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
import com.teldano.android.utils.places.api.PlacesApiImpl
import java.io.Serializable

class SearchCityFragment : DialogFragment(), TextWatcher, CityAdapter.OnCitySelectedListener,
    SearchCityContract.View {

    /**
     * Created in onCreate, so it exists before onStart attaches this fragment to it.
     */
    private lateinit var presenter: SearchCityPresenter

    /**
     * Set from the arguments in setupAdapter; it decides which callback method onCitySelected
     * calls.
     */
    private lateinit var cityType: CityType

    private lateinit var cityAdapter: CityAdapter

    /**
     * Read from the arguments in onViewCreated and used only when a row is selected.
     */
    private lateinit var listener: OnCitySelectedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title style works with the MATCH_PARENT window size set in onStart to make a
        // full-screen dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        val pai = PlacesApiImpl(context!!)
        presenter = SearchCityPresenter(pai, Injection.provideSchedulerProvider())
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window can be sized once the dialog exists at onStart; MATCH_PARENT on both axes
            // makes it fill the screen.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
        // From here on, presenter results reach this fragment's views.
        presenter.subscribe(this)
    }

    override fun onDestroyView() {
        // Detaching first makes later presenter callbacks no-ops, so they never call requireView
        // on a destroyed view; it also cancels pending searches.
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onDisplayCityList(cities: List<String>) {
        cityAdapter.updateCities(cities)
    }

    override fun onShowEmptyListMessage(show: Boolean) {
        // Uses the same warning view as onShowErrorMessage; only the title text tells the two
        // states apart.
        requireView().findViewById<View>(R.id.search_modal_error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.search_modal_error_view).findViewById<TextView>(
            R.id.warning_title_view).text = getString(R.string.warning_no_city_found)
    }

    override fun onShowErrorMessage(show: Boolean) {
        requireView().findViewById<View>(R.id.search_modal_error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.search_modal_error_view).findViewById<TextView>(
            R.id.warning_title_view).text = getString(R.string.oops)
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        requireView().findViewById<View>(R.id.search_model_progress_indicator).visibility = show.toVisibility()
    }

    override fun onShowCityList(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.search_results).visibility = show.toVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.item_search_modal, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must be created through getInstance, because these non-null casts need both
        // arguments to be present.
        listener = arguments?.getSerializable(BUNDLE_CALLBACK) as OnCitySelectedListener
        setupAdapter(arguments?.getSerializable(BUNDLE_SELECTED_ITEM) as CityType)
        requireView().findViewById<EditText>(R.id.search_input).showKeyboardForced(activity!!)
    }

    private fun setupAdapter(cityType: CityType) {
        this.cityType = cityType
        requireView().findViewById<RecyclerView>(R.id.search_results).apply {
            layoutManager = LinearLayoutManager(activity)
            val divider = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            // Replaces the default divider look with the app's divider drawable.
            divider.setDrawable(ContextCompat.getDrawable(this@SearchCityFragment.context!!, R.drawable.divider)!!)
            requireView().findViewById<RecyclerView>(R.id.search_results).addItemDecoration(divider)
            // Starts empty; rows appear only when the presenter sends results through
            // onDisplayCityList.
            cityAdapter = CityAdapter(this@SearchCityFragment.context!!, ArrayList(), this@SearchCityFragment)
            adapter = cityAdapter
        }

        requireView().findViewById<ImageView>(R.id.clear_text).setOnClickListener {
            // Clearing the text fires onTextChanged, which starts a search with an empty query and
            // hides this button.
            requireView().findViewById<EditText>(R.id.search_input).text.clear()
        }

        requireView().findViewById<EditText>(R.id.search_input).addTextChangedListener(this)
        requireView().findViewById<ImageView>(R.id.search_modal_back).setOnClickListener { view ->
            requireView().findViewById<View>(R.id.search_input).hideKeyboard()
            dismiss()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Every text change starts a new search, including an empty query when the field is cleared.
     * Only the latest query's response updates the screen.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.searchCity(s.toString())
        // The clear button shows only while there is text; for example, typing "P" shows it and
        // deleting back to "" hides it.
        requireView().findViewById<ImageView>(R.id.clear_text).visibility = (s!!.isNotEmpty()).toVisibility()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onCitySelected(city: String) {
        // FROM goes to onCityFromSelected and TO goes to onCityToSelected; the enum has only these
        // two values.
        when (cityType) {
            CityType.FROM -> listener.onCityFromSelected(city)
            CityType.TO -> listener.onCityToSelected(city)
        }
        // Hides the keyboard and closes the dialog after the callback, so every pick closes the
        // search.
        requireView().findViewById<View>(R.id.search_input).hideKeyboard()
        dismiss()
    }

    enum class CityType {
        FROM, TO
    }

    /**
     * Serializable because getInstance stores the callback in the arguments Bundle with
     * putSerializable.
     */
    interface OnCitySelectedListener : Serializable {
        fun onCityFromSelected(city: String)
        fun onCityToSelected(city: String)
    }

    companion object {
        /**
         * Returns nothing: it builds the arguments, then shows the dialog under a fixed tag.
         */
        fun getInstance(fragmentManager: FragmentManager, cityType: CityType, callback: OnCitySelectedListener) {
            val fragment = SearchCityFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_SELECTED_ITEM, cityType)
            bundle.putSerializable(BUNDLE_CALLBACK, callback)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "TAG_CITY_DIALOG")
        }

        private const val BUNDLE_SELECTED_ITEM = "bundle_selected_item"
        private const val BUNDLE_CALLBACK = "bundle_callback"
    }
}
