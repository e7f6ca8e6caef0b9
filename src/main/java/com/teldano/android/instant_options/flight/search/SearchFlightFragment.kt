/*
 * Lets the user type an airport query, waits for a pause in typing, and passes the text to the
 * presenter, which fills the list and sets the loading, clear-button, error and dimming states
 * back through this view. The arguments from newInstance give the hint text, title and icon, and
 * the icon id also tells the presenter whether a departure or an arrival airport is being picked.
 * Building the presenter in onViewCreated assigns mPresenter through setPresenter, and this must
 * happen before the arguments block and the listeners use it. A tapped airport goes to the
 * presenter and comes back as a result Intent, after which the activity finishes.
 */
package com.teldano.android.instant_options.flight.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.data.models.Airport

class SearchFlightFragment : BaseFragment<SearchFlightContract.Presenter>(), SearchFlightContract.View,
        TextWatcher, FlightAdapter.OnItemClickListener, TextView.OnEditorActionListener, View.OnClickListener {

    private lateinit var flightAdapter: FlightAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Created with the fragment and bound to that thread's Looper; used only to delay and cancel
     * pending searches.
     */
    private val handler = Handler()
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        // The keyboard only opens when the fragment is marked visible to the user, so a fragment
        // that is attached but not shown does not take focus.
        if (userVisibleHint) {
            showKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here and given to the RecyclerView in onViewCreated.
        viewManager = LinearLayoutManager(activity)
        return layoutInflater.inflate(R.layout.fragment_search_flight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with an empty list, and this fragment receives its item clicks.
        flightAdapter = if (activity == null) null!! else FlightAdapter(activity!!, ArrayList(emptyList()), this)
        // The presenter's init calls setPresenter(this), so this call assigns mPresenter as a side
        // effect, even though the result is not stored.
        SearchFlightPresenter(
                this,
                Injection.provideSchedulerProvider(),
                Injection.provideRepository())
        requireView().findViewById<RecyclerView>(R.id.flight_recycler_view).apply {
            setHasFixedSize(true)
            adapter = flightAdapter
            layoutManager = viewManager
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // Without arguments the hint, title and icon stay as laid out, and the presenter keeps its
        // default of departure.
        arguments?.apply {
            val description = this@SearchFlightFragment.getString(getInt(BUNDLE_RESOURCE_ID))
            val spannableStringBuilder = SpannableStringBuilder(description)
            // The style covers the whole hint, from index 0 to its length.
            spannableStringBuilder.setSpan(
                    TextAppearanceSpan(context, R.style.FlightSelectionFragment_PortPlaceholder), 0,
                    description.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            requireView().findViewById<EditText>(R.id.edit_text_search_flight).hint = spannableStringBuilder
            val titleId = getInt(BUNDLE_TITLE_ID)
            requireView().findViewById<TextView>(R.id.title_header).setText(titleId)
            val drawableId = getInt(BUNDLE_DRAWABLE_ID)
            requireView().findViewById<EditText>(R.id.edit_text_search_flight)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
            // The same drawable id acts as the direction flag: the presenter treats only
            // ic_new_depart_airport as departure.
            mPresenter.setAirportDirection(drawableId)
        }
        requireView().findViewById<EditText>(R.id.edit_text_search_flight).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.edit_text_search_flight).setOnEditorActionListener(this)
        requireView().findViewById<ImageView>(R.id.back_arrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.button_clear_search).setOnClickListener(this)
    }

    private fun showKeyboard() {
        showKeyboard(requireView().findViewById<EditText>(R.id.edit_text_search_flight))
    }

    /**
     * Copies the result into a new ArrayList before the adapter replaces its data.
     */
    override fun showAirports(airportList: List<Airport>) = flightAdapter.updateData(ArrayList(airportList))

    override fun setPresenter(presenter: SearchFlightContract.Presenter) {
        mPresenter = presenter
    }

    override fun onItemClick(airport: Airport) = mPresenter.selectAirport(airport)

    override fun onSelectedArrivalAirport(airport: Airport) {
        val intent = Intent()
        // The caller reads the airport under BUNDLE_ARRIVAL_AIRPORT, so the key tells arrival and
        // departure results apart.
        intent.putExtra(BUNDLE_ARRIVAL_AIRPORT, airport as Parcelable)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onSelectedDepartureAirport(airport: Airport) {
        val intent = Intent()
        intent.putExtra(BUNDLE_DEPARTURE_AIRPORT, airport as Parcelable)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Debounce: each edit cancels the pending search and schedules a new one 300 ms later. If "L",
     * "O" and "N" are typed 100 ms apart, only one search runs, for "LON", 300 ms after the last
     * key. The Editable is read when the runnable fires, so it gives the text at that moment.
     */
    override fun afterTextChanged(editable: Editable?) {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            mPresenter.searchAirport(editable.toString())
        }, DEFAULT_DELAY_TILL_MAKING_REQUEST)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_clear_search -> {
                // Clearing the text fires afterTextChanged, which schedules a search for "", and
                // the presenter then hides the clear button.
                requireView().findViewById<EditText>(R.id.edit_text_search_flight).text.clear()
                showKeyboard()
            }
            R.id.back_arrow -> activity?.finish()
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?)
            : Boolean {
        // Only the Done action is consumed, by hiding the keyboard. Any other action returns false
        // and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.let { hideKeyboard(it) }
            return true
        }
        return false
    }

    override fun showInProgressView(show: Boolean) {
        requireView().findViewById<View>(R.id.flight_search_loading_indicator).visibility = show.toVisibility()
    }

    override fun showClearButton(show: Boolean) {
        requireView().findViewById<TextView>(R.id.button_clear_search).visibility = show.toVisibility()
    }

    override fun showErrorMessage(show: Boolean) {
        requireView().findViewById<TextView>(R.id.error_no_airports_found).visibility = show.toVisibility()
    }

    override fun setListDimness(alpha: Float) {
        requireView().findViewById<RecyclerView>(R.id.flight_recycler_view).alpha = alpha
    }

    companion object {
        /**
         * Milliseconds that afterTextChanged waits before searching.
         */
        const val DEFAULT_DELAY_TILL_MAKING_REQUEST = 300L
        const val BUNDLE_RESOURCE_ID = "resource_id"
        const val BUNDLE_DRAWABLE_ID = "drawable_id"
        const val BUNDLE_TITLE_ID = "title_id"
        const val BUNDLE_ARRIVAL_AIRPORT = "bundle_arrival_airport"
        const val BUNDLE_DEPARTURE_AIRPORT = "bundle_departure_airport"

        /**
         * Each id is stored under its own key and read back with getInt in onViewCreated.
         */
        fun newInstance(resourceId: Int, titleId: Int, drawableId: Int) = SearchFlightFragment().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_RESOURCE_ID, resourceId)
                putInt(BUNDLE_TITLE_ID, titleId)
                putInt(BUNDLE_DRAWABLE_ID, drawableId)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onDestroyView() {
        // Cancels a pending search so it cannot reach the presenter after the view is gone, where
        // requireView() in the show methods would throw.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
