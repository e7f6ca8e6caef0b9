/*
 * Lets the user search travelers and build a selection held by a shared TravelersAdapter, which
 * starts out showing the travelers passed in the arguments. Typing three or more characters
 * schedules a presenter search 300 ms later. Results come back through displayTravelers into the
 * adapter, and tapping a result moves it into the adapter's selection. The presenter subscribes in
 * onResume and unsubscribes in onPause and onDestroyView. Leaving the screen returns the adapter's
 * selection as the activity result.
 */
package com.teldano.android.instant_options.flight.traveler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toInvisible
import com.teldano.android.base.toVisibility
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.travelers.TravelersAdapter
import com.teldano.android.instant_options.travelers.TravelersAdapter.AdapterState.SELECTED_IN_SEARCH_SCREEN
import com.teldano.android.instant_options.travelers.search.TravelerSearchContract
import kotlinx.android.synthetic.main.activity_new_traveler_search.*

class FlightTravelerSearchFragment : BaseFragment<TravelerSearchContract.Presenter>(),
    TravelerSearchContract.View, TextWatcher, TravelersAdapter.OnActionButtonClickListener,
    View.OnClickListener {

    // Debounces searches: pending posts are dropped on every text change and when the view is
    // destroyed.
    private val handler = Handler()
    private lateinit var searchAdapter: TravelersAdapter
    // Initial selection read from the arguments and handed to the adapter, not the returned
    // result.
    private lateinit var selectedTravelers: ArrayList<InstantOptions.Travelers>

    companion object {
        private const val BUNDLE_TRAVELERS = "bundle_travelers"

        // Stores the list in the fragment arguments so it is restored when the system recreates
        // the fragment.
        fun newInstance(
            selectedTravelers: ArrayList<InstantOptions.Travelers>
        ): FlightTravelerSearchFragment =
            FlightTravelerSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_TRAVELERS, selectedTravelers)
                }
            }
    }


    // The only place mPresenter is assigned; it must happen before onResume calls subscribe.
    override fun setPresenter(presenter: TravelerSearchContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.activity_new_traveler_search, container, false)
    }

    override fun showLoadingIndicator(show: Boolean) {
        progress_indicator.visibility = show.toInvisible()
    }

    override fun showClearButton(show: Boolean) {
        button_clear_search.visibility = show.toVisibility()
    }

    // Fades the result list by setting its alpha directly.
    override fun onChangeDimmness(aplha: Float) {
        traveler_recycler_view.alpha = aplha
    }

    override fun onShowList(show: Boolean) {
        traveler_recycler_view.visibility = show.toVisibility()
    }

    override fun displaySearchError(show: Boolean) {
        error_no_travelers_found.visibility = show.toVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedTravelers = arguments?.getSerializable(BUNDLE_TRAVELERS) as ArrayList<InstantOptions.Travelers>

        // The instance is not kept here; this fragment reaches it only through setPresenter.
        FlightTravelerSearchPresenter(
            this,
            Injection.provideSchedulerProvider(),
            Injection.provideRepository() as DataSource
        )

        // Throws if the fragment is not attached to an activity.
        val context = activity!!

        searchAdapter = TravelersAdapter(
            context,
            selectedTravelers,
            this,
            SELECTED_IN_SEARCH_SCREEN
        )

        edit_text_search_traveler.addTextChangedListener(this)

        button_clear_search.apply {
            setOnClickListener(this@FlightTravelerSearchFragment)
        }

        traveler_recycler_view.apply {
            setHasFixedSize(true)
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(context)

            val mDivider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The non-null assertion throws if the divider drawable cannot be loaded.
            mDivider.setDrawable(ContextCompat.getDrawable(traveler_recycler_view.context, R.drawable.guest_divider)!!)
            addItemDecoration(mDivider)
        }

        // Starting a drag on the list hides the keyboard so more results are visible.
        traveler_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(edit_text_search_traveler)
                }
            }
        })

        traveler_back_arrow.setOnClickListener(this)
    }

    // When the traveler limit is reached, typing is blocked and the hint explains why. Lifting the
    // limit restores the normal hint.
    override fun onDisableSearchForMaxTravelersReached(disable: Boolean) {
        edit_text_search_traveler.isEnabled = !disable
        edit_text_search_traveler.isClickable = !disable
        edit_text_search_traveler.hint = if (disable) getString(R.string.disabled_traveler_search_hint) else getString(R.string.type_passenger_name)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_clear_search -> {
                // Clearing the text also runs afterTextChanged, which resets the list and hides
                // the error.
                edit_text_search_traveler.text.clear()
                button_clear_search.visibility = GONE
                searchAdapter.clearSearchAndDisplaySelection()
                showKeyboardForced(edit_text_search_traveler)
            }
            R.id.traveler_back_arrow -> {
                this.onBackPressed()
            }
        }
    }

    // Always reports RESULT_OK, even if the selection is unchanged, so the caller should read the
    // extra rather than rely on the result code.
    fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("bundle_selected_traveler", searchAdapter.selection)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        // Opens the keyboard only when the fragment is marked visible to the user.
        if (userVisibleHint) {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        showKeyboard(edit_text_search_traveler)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }


    override fun onDestroyView() {
        // Drops any pending delayed search so it cannot touch views after they are gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        mPresenter.unsubscribe()
    }


    override fun displayTravelers(list: List<InstantOptions.Travelers>) {
        // An empty result shows the error, but the list is still made visible and keeps the
        // adapter's current items.
        error_no_travelers_found.visibility = list.isEmpty().toVisibility()
        searchAdapter.addAll(list)
        traveler_recycler_view.visibility = VISIBLE
    }


    override fun afterTextChanged(editable: Editable?) {
        // Every edit cancels the previously scheduled search. Typing "Ann" and then "Anna" within
        // 300 ms searches only "Anna". Shortening the text to two characters cancels any pending
        // search without starting a new one.
        handler.removeCallbacksAndMessages(null)

        if (editable.toString().isEmpty()) {
            searchAdapter.clearSearchAndDisplaySelection()
            button_clear_search.visibility = GONE
            error_no_travelers_found.visibility = GONE
        }

        if (editable.toString().length >= 3) {
            val searchText = editable.toString()
            handler.postDelayed({
                // Sends the id of the first selected traveler, or null when nothing is selected.
                var selectedTravelerId: String? = null
                if (!searchAdapter.selection.isEmpty()) {
                    selectedTravelerId = searchAdapter.selection.first().id.toString()
                }
                mPresenter.searchTravelers(searchText, selectedTravelerId)
            }, 300)
        }
    }

    override fun onItemClick(
        traveler: InstantOptions.Travelers,
        state: TravelersAdapter.AdapterState
    ) {
        when (state) {
            SELECTED_IN_SEARCH_SCREEN -> {
                // The notified position is one more than the list index, so a traveler at index 2
                // is reported removed at adapter position 3.
                val currentPosition = searchAdapter.list.indexOf(traveler) + 1
                searchAdapter.list.remove(traveler)
                // Hides the list once its last traveler is removed.
                traveler_recycler_view.visibility = searchAdapter.list.isEmpty().toInvertedVisibility()
                // Removed from both the displayed list and the selection, so it is not returned by
                // onBackPressed.
                searchAdapter.selection.remove(traveler)
                searchAdapter.notifyItemRemoved(currentPosition)
            }
            else -> {
                // Picking a search result clears the query, adds the traveler to the selection and
                // switches the adapter back to showing the selection.
                edit_text_search_traveler.text.clear()
                searchAdapter.selection.add(traveler)
                searchAdapter.clearSearchAndDisplaySelection()
            }
        }
    }

    // Required by TextWatcher; only afterTextChanged drives the search.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //no-op
    }
}
