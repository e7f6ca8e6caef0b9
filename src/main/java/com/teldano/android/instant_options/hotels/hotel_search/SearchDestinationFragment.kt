/*
 * Lets the user type a destination and shows matching hotels and places in a list, forwarding a
 * tapped row to a listener. Each text change is held back by a Handler and sent to the presenter
 * only after typing pauses, and the presenter reports back through showInProgressView,
 * showDestinations and showEmptyList. The presenter is built in onViewCreated and registers itself
 * here through setPresenter before the views are wired. A tapped Hotel goes to the host activity's
 * current fragment, which must implement OnSelectHotelListener.
 */
package com.teldano.android.instant_options.hotels.hotel_search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.data.models.Hotel
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.utils.places.api.PlacesApiImpl

/**
 * This fragment is responsible for searching for
 * hotels available using our destination api
 */
class SearchDestinationFragment : BaseFragment<SearchDestinationContract.Presenter>(),
        SearchDestinationContract.View, TextWatcher, InstantHotelAdapter.OnHotelClickListener,
        TextView.OnEditorActionListener, View.OnClickListener {

    companion object {

        /**
         * Delay in milliseconds; each keystroke restarts it, so a request goes out only once
         * typing pauses for this long.
         */
        const val DEFAULT_DELAY_TILL_MAKING_REQUEST = 200L

        fun newInstance() = SearchDestinationFragment()
    }

    private lateinit var viewManager: RecyclerView.LayoutManager

    private lateinit var instantHotelAdapter: InstantHotelAdapter

    /**
     * Taken from the host activity's current fragment, not from the activity itself.
     */
    private lateinit var listener: OnSelectHotelListener

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the delayed searches run there.
     */
    private val handler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails if the activity is not an InstantHotelActivity or its current fragment does
            // not implement the listener; the exception is rethrown with the activity named in the
            // message.
            listener = (activity as InstantHotelActivity).currentFragment as OnSelectHotelListener
        } catch (e: ClassCastException) {
            throw ClassCastException(e.message + " " + activity + " must implement OnSelectHotelListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here but attached to the RecyclerView only in initViews.
        viewManager = LinearLayoutManager(activity)
        return layoutInflater.inflate(R.layout.fragment_instant_hotel_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creating the presenter is enough: its init block calls subscribe, which calls
        // setPresenter on this fragment, so mPresenter is set before initViews and before any text
        // change can reach it.
        SearchDestinationPresenter(this,
                Injection.provideSchedulerProvider(),
                Injection.provideRepository(),
                PlacesApiImpl(context!!))
        initViews()

    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        // The keyboard opens only when the fragment reports that it is visible to the user.
        if (userVisibleHint) {
            showKeyboard()
        }
    }

    /**
     * Shows keyboard and focuses on the [EditText] search view
     */
    fun showKeyboard() {
        // Needs the fragment's view, so it must run only between onCreateView and onDestroyView.
        showKeyboard(view!!.findViewById<EditText>(R.id.edit_text_search_hotel))
    }

    private fun initViews() {
        view!!.findViewById<EditText>(R.id.edit_text_search_hotel).setOnEditorActionListener(this)
        view!!.findViewById<EditText>(R.id.edit_text_search_hotel).addTextChangedListener(this)
        view!!.findViewById<TextView>(R.id.hotel_clear_search).setOnClickListener(this)
        // The adapter starts with an empty list and keeps it; updateData clears and refills this
        // same list, and showEmptyList reads it.
        instantHotelAdapter = InstantHotelAdapter(activity!!, ArrayList(emptyList()), this)
        view!!.findViewById<RecyclerView>(R.id.list_of_hotels).apply {
            setHasFixedSize(true)
            adapter = instantHotelAdapter
            layoutManager = viewManager
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hotel_clear_search -> {
                // Clearing the text fires afterTextChanged, which schedules a search for the empty
                // string.
                view!!.findViewById<EditText>(R.id.edit_text_search_hotel).text.clear()
                showKeyboard()
            }
        }
    }

    /**
     * Inform the fragment about the changes in the list
     */
    override fun showDestinations(hotelList: List<Hotel>) {
        // The results are copied into a new ArrayList because updateData clears the adapter's list
        // before adding the new items.
        instantHotelAdapter.updateData(ArrayList(hotelList))
    }

    /**
     * whenever the [TextWatcher] event, trigger the presenter to make a new request to destinations api
     * @param editable : the changed text
     */
    override fun afterTextChanged(editable: Editable?) {
        // Drops the pending search, so only the latest text is sent. Typing "par" with under 200
        // ms between keys sends one request, for "par".
        handler.removeCallbacksAndMessages(null)
        // The text is read when the runnable runs, not when it is posted.
        handler.postDelayed({ mPresenter.searchDestination(editable.toString()) }, DEFAULT_DELAY_TILL_MAKING_REQUEST)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //NA
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //NA
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action hides the keyboard and consumes the event; any other action returns
        // false and gets the default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity?.let { hideKeyboard(it) }
            true
        } else false
    }

    override fun setPresenter(presenter: SearchDestinationContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * It will send us a hotel object to get the selected hotel from this list
     * @param hotel
     */
    override fun onHotelClicked(hotel: Hotel) {
        listener.onHotelSelected(hotel)
    }

    override fun showInProgressView(show: Boolean) {
        // The progress bar shows while a search runs. When the field is not empty, the clear
        // button takes turns with it and is hidden during progress.
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = show.toVisibility()
        if (view!!.findViewById<EditText>(R.id.edit_text_search_hotel).text.isEmpty())
            view!!.findViewById<TextView>(R.id.hotel_clear_search).visibility = View.GONE
        else view!!.findViewById<TextView>(R.id.hotel_clear_search).visibility = show.toInvertedVisibility()
    }

    override fun showEmptyList(show: Boolean) {
        // Reads the adapter's list, so this must come after showDestinations. On an error the list
        // keeps its earlier results, so the empty view appears only if that list is already empty.
        if (instantHotelAdapter.list.isEmpty())
            view!!.findViewById<TextView>(R.id.empty_view).visibility = show.toVisibility()
        else view!!.findViewById<TextView>(R.id.empty_view).visibility = View.GONE

        // The clear button shows whenever there is text, whatever the search state.
        if (view!!.findViewById<EditText>(R.id.edit_text_search_hotel).text.isEmpty())
            view!!.findViewById<TextView>(R.id.hotel_clear_search).visibility = View.GONE
        else view!!.findViewById<TextView>(R.id.hotel_clear_search).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Cancels a pending search so it cannot fire after the view is gone, since the view
        // callbacks use view!!.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every search the presenter still tracks.
        mPresenter.disposeRequests()
    }

    /**
     * Interface for communication between SearchDestinationFragment and the current fragment of
     * InstantHotelActivity, which receives the selected hotel object
     */
    interface OnSelectHotelListener {
        /**
         * Called once for each tap, with the Hotel bound to the tapped row.
         */
        fun onHotelSelected(hotel: Hotel)
    }

}
