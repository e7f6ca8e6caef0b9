/*
 * Runs the traveler search screen: typed text is debounced and passed to the presenter, whose
 * results return through displayTravelers into a TravelersAdapter that also holds the user's
 * selection. The fragment builds its presenter in onViewCreated, then tells it whether the host is
 * the hotel or train flow. It ties subscribe and unsubscribe to onResume and onPause. Choosing a
 * row clears the query and shows the selection, while tapping an already selected row removes it.
 * One Handler carries the pending search, so each edit, and destroying the view, drops any search
 * not yet sent.
 */
package com.teldano.android.instant_options.travelers.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toInvisible
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.instant_options.travelers.TravelersAdapter
import kotlinx.android.synthetic.main.fragment_search_travelers.*

class TravelerSearchFragment : BaseFragment<TravelerSearchContract.Presenter>(), TravelerSearchContract.View, TextWatcher, TravelersAdapter.OnActionButtonClickListener, View.OnClickListener {

    interface OnTravelerSearchListener {
        fun onTravelerSelected(traveler: InstantOptions.Travelers)
    }

    private var listener: OnTravelerSearchListener? = null
    private lateinit var searchAdapter: TravelersAdapter
    // Holds at most one delayed search at a time, and is tied to the looper of the thread that
    // constructs the fragment.
    private val handler = Handler()

    // The listener comes from the host activity's current fragment, and stays null under any other
    // host. A current fragment that does not implement the interface is reported as a
    // ClassCastException naming the activity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is InstantHotelActivity)
                listener = (activity as InstantHotelActivity).currentFragment as OnTravelerSearchListener

            if (activity is ExpressTrainActivity)
                listener = (activity as ExpressTrainActivity).currentFragment as OnTravelerSearchListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnTravelerSearchListener")
        }
    }


    override fun setPresenter(presenter: TravelerSearchContract.Presenter) {
        mPresenter = presenter
    }

    // Reads the lateinit adapter, so calling this before onViewCreated throws
    // UninitializedPropertyAccessException.
    fun getSelection(): List<InstantOptions.Travelers> = searchAdapter.selection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_search_travelers, container, false)
    }

    override fun showLoadingIndicator(show: Boolean) {
        progress_indicator.visibility = show.toInvisible()
        clear_text_field.visibility = show.toInvertedVisibility()
    }

    // Clearing the field fires afterTextChanged with empty text, which cancels any pending search
    // before the adapter is reset to the given selection.
    fun clearPreviousSearchAndCheckCurrentSelection(list: List<InstantOptions.Travelers>) {
        passenger_search.text.clear()
        error_empty_list.visibility = View.GONE
        searchAdapter.clearAll()
        searchAdapter.setPreviousSelection(list)
        passenger_list.visibility = list.isEmpty().toInvertedVisibility()

        showKeyboard(requireView().findViewById<EditText>(R.id.passenger_search))

    }

    // Any host other than InstantHotelActivity is treated as the train flow, and this needs
    // mPresenter, so it must run after the presenter is built.
    private fun checkType() {
        if (activity is InstantHotelActivity) mPresenter.setHotelSearchType()
        else mPresenter.setTrainSearchType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter registers itself with this view on creation
        TravelerSearchPresenter(this, Injection.provideSchedulerProvider(), Injection.provideRepository())
        checkType()
        // The adapter starts with an empty list, and search results are added later through
        // displayTravelers.
        searchAdapter = TravelersAdapter(activity!!, arrayListOf(), this, TravelersAdapter.AdapterState.FIRST_SEARCH)
        requireView().findViewById<EditText>(R.id.passenger_search).addTextChangedListener(this)
        requireView().findViewById<TextView>(R.id.clear_text_field).setOnClickListener(this)

        with(requireView().findViewById<RecyclerView>(R.id.passenger_list)) {
            setHasFixedSize(true)
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(activity)
            val rvDivider = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.guest_divider)!!)
            }

            addItemDecoration(rvDivider)
        }

        // Once the user starts dragging the list, the keyboard is hidden so it no longer covers
        // the results.
        requireView().findViewById<RecyclerView>(R.id.passenger_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(requireView().findViewById<EditText>(R.id.passenger_search))
                }
            }
        })
    }


    // Only the clear button is handled, and clicks from any other view fall through without
    // effect.
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.clear_text_field -> {
                requireView().findViewById<EditText>(R.id.passenger_search).text.clear()
                requireView().findViewById<TextView>(R.id.clear_text_field).visibility = View.GONE
                searchAdapter.clearSearchAndDisplaySelection()
                showKeyboardForced(requireView().findViewById<EditText>(R.id.passenger_search))
            }
        }
    }


    // A false flag does nothing, and the toast is skipped when the fragment has no activity.
    public override fun displaySearchError(show: Boolean) {
        if (show)
            activity?.let {
                Toast.makeText(it, R.string.error_search_travelers, Toast.LENGTH_SHORT).show()
            }
    }

    // Presenter work is subscribed here and released in onPause, so it is only active while the
    // fragment is resumed.
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()

        // The keyboard opens on resume only when the fragment is flagged as visible to the user.
        if (userVisibleHint) {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        showKeyboard(requireView().findViewById<EditText>(R.id.passenger_search))
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    // The empty-state error follows the result's emptiness, but the list and clear button are
    // shown either way.
    override fun displayTravelers(list: List<InstantOptions.Travelers>) {
        error_empty_list.visibility = list.isEmpty().toVisibility()

        searchAdapter.addAll(list)

        clear_text_field.visibility = View.VISIBLE
        passenger_list.visibility = View.VISIBLE
    }

    // In the search-screen selected state, a tap removes the traveler from both the list and the
    // selection. Otherwise a tap adds the traveler to the selection.
    override fun onItemClick(traveler: InstantOptions.Travelers, state: TravelersAdapter.AdapterState) {
        when (state) {
            TravelersAdapter.AdapterState.SELECTED_IN_SEARCH_SCREEN -> {
                // The index is taken before removal, because afterwards indexOf would return -1.
                // The adapter position is one past the list index, so a traveler at index 2 is
                // removed at position 3.
                val indexOf = searchAdapter.list.indexOf(traveler) + 1
                searchAdapter.list.remove(traveler)
                passenger_list.visibility = searchAdapter.list.isEmpty().toInvertedVisibility()

                searchAdapter.selection.remove(traveler)
                searchAdapter.notifyItemRemoved(indexOf)
            }
            else -> {
                // Clearing first triggers afterTextChanged, which already calls
                // clearSearchAndDisplaySelection. The call below runs again after the add, so the
                // new traveler shows.
                passenger_search.text.clear()
                searchAdapter.selection.add(traveler)
                searchAdapter.clearSearchAndDisplaySelection()
            }
        }
    }


    // With empty text the screen returns to the selection view, and the clear button and error
    // message are hidden.
    override fun afterTextChanged(editable: Editable?) {

        if (editable.toString().isEmpty()) {
            searchAdapter.clearSearchAndDisplaySelection()
            clear_text_field.visibility = View.GONE
            error_empty_list.visibility = View.GONE
        }

        // Every edit cancels the queued search, so only the last text held for 300 ms is sent. For
        // example, typing "Joh" and then "n" within 300 ms searches only "John".
        handler.removeCallbacksAndMessages(null)
        // Queries under three characters never reach the presenter, so "Jo" stops here.
        if (editable.toString().length < 3) return

        val searchText = editable.toString()

        handler.postDelayed({
            // The id is read when the delayed task runs, not when typing happens, so it reflects
            // the first selected traveler at that moment, or null if nothing is selected.
            val userId = if (searchAdapter.selection.isNotEmpty()) searchAdapter.selection.first().id.toString() else null
            mPresenter.searchTravelers(searchText, userId)
        }, 300)

    }

    // Required by TextWatcher; searching is driven only from afterTextChanged.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // These contract callbacks have empty bodies here, so presenter calls to them change nothing
    // on this screen.
    override fun onChangeDimmness(aplha: Float) {
    }

    override fun showClearButton(show: Boolean) {
    }

    override fun onShowList(show: Boolean) {
    }

    override fun onDestroyView() {
        // Dropping the queued search prevents it from calling the presenter after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
