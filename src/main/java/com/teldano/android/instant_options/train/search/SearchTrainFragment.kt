/*
 * Gives a screen where the user types a station name, waits for a pause in typing, asks the
 * presenter to search, and lists the stations that come back. Tapping a row forwards that station
 * to a callback. The callback is taken from the hosting ExpressTrainActivity's currentFragment,
 * not from the activity itself. The presenter is built in onViewCreated, and subscribe in onResume
 * hands it back through setPresenter. The adapter, also built in onViewCreated, must exist before
 * any results reach showTrainStations.
 */
package com.teldano.android.instant_options.train.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.instant_options.train.container.ExpressTrainActivity

import kotlinx.android.synthetic.main.fragment_instant_hotel_search.*

class SearchTrainFragment : BaseFragment<SearchTrainContract.Presenter>(),
    SearchTrainContract.View, TextWatcher,
    TrainStationAdapter.OnItemClickListener {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var trainAdapter: TrainStationAdapter
    // Set in onAttach, so it is ready before any row can be tapped.
    private lateinit var listener: OnSearchTrainCallback

    // Shared so a pending search can be cancelled when the text changes again
    private val searchHandler = Handler(Looper.getMainLooper())

    companion object {

        private const val BUNDLE_HINT_RESOURCE_ID = "resource_id"
        // Debounce delay in milliseconds: a search runs only after typing has paused this long.
        private const val DEFAULT_DELAY_TILL_MAKING_REQUEST = 300L
        // Text shorter than this neither starts a search nor cancels one that is already pending.
        private const val MIN_SIZE_TEXT_SEARCH = 3

        // onViewCreated reads the hint id back with arguments!!, so the fragment must be created
        // here rather than with the bare constructor.
        fun getInstance(hintResourceId: Int): SearchTrainFragment {

            val fragment = SearchTrainFragment()
            val bundle = Bundle()

            bundle.putInt(BUNDLE_HINT_RESOURCE_ID, hintResourceId)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts can fail: the host may not be an ExpressTrainActivity, or its currentFragment
        // may not implement the callback. Either failure is rethrown as a ClassCastException with
        // a message.
        try {
            val activity = activity as ExpressTrainActivity
            listener = activity.currentFragment as OnSearchTrainCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString() + " must implement OnSearchTrainCallback"
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewManager = LinearLayoutManager(activity)

        val view = layoutInflater.inflate(R.layout.fragment_instant_hotel_search, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = Injection.provideRepository()
        val schedulerProvider = Injection.provideSchedulerProvider()
        // A new presenter is created each time the view is created, so it never outlives the view
        // it reports to.
        mPresenter = SearchTrainPresenter(this, repository, schedulerProvider)
        // The adapter starts empty, and showTrainStations replaces its whole list.
        trainAdapter =
            TrainStationAdapter(activity!!, arrayListOf(), this)

        // The fragment is its own TextWatcher, and only afterTextChanged triggers searches.
        view.findViewById<EditText>(R.id.edit_text_search_hotel).addTextChangedListener(this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.list_of_hotels).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            // use a linear layout manager
            adapter = trainAdapter
            layoutManager = viewManager

            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        }

        view.findViewById<EditText>(R.id.edit_text_search_hotel).hint =
            getString(arguments!!.getInt(BUNDLE_HINT_RESOURCE_ID))
    }

    override fun onItemClick(trainStation: VoyaService.TrainStation) {
        listener.onSelectedTrain(trainStation)
    }

    override fun onResume() {
        super.onResume()
        // Through the presenter's subscribe, this calls setPresenter with the same instance.
        mPresenter.subscribe()

        // The keyboard is shown only when userVisibleHint is set, so a fragment that is not marked
        // visible does not take focus.
        if (userVisibleHint) {
            showKeyboard(view!!.findViewById(R.id.edit_text_search_hotel))
        }
    }

    // Not used by the search; only afterTextChanged acts on input.
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable?) {

        // For example, typing "Lon" and then "Lond" within 300 ms removes the first post, so only
        // "Lond" is searched, 300 ms after the last keystroke.
        if (s != null && s.length >= MIN_SIZE_TEXT_SEARCH) {
            // The text is copied now because the Editable keeps changing before the delayed post
            // runs.
            val text = s.toString()

            // All posts on this handler are cleared. Its only use is queuing searches, so this
            // drops just the stale search.
            searchHandler.removeCallbacksAndMessages(null)
            searchHandler.postDelayed(
                { mPresenter.searchTrainStation(text) },
                DEFAULT_DELAY_TILL_MAKING_REQUEST
            )
        }
    }

    override fun setPresenter(presenter: SearchTrainContract.Presenter) {
        mPresenter = presenter
    }

    override fun showTrainStations(trainStations: List<VoyaService.TrainStation>) {
        trainAdapter.updateList(trainStations)
    }

    // While loading, the clear button is hidden. With empty text it stays hidden whatever the
    // value of show.
    override fun showInProgressView(show: Boolean) {
        progress_bar.visibility = show.toVisibility()

        if (edit_text_search_hotel.text.isEmpty()) {
            hotel_clear_search.visibility = View.GONE
        } else {
            hotel_clear_search.visibility = show.toInvertedVisibility()
        }
    }

    override fun showEmptyList(show: Boolean) {
        // The empty view appears only when show is true and the adapter really holds no stations.
        if (trainAdapter.list.isEmpty()) {
            empty_view.visibility = show.toVisibility()
        } else {
            empty_view.visibility = View.GONE
        }

        // The clear button follows the text alone: it is visible whenever the text is not empty.
        if (edit_text_search_hotel.text.isEmpty()) {
            hotel_clear_search.visibility = View.GONE
        } else {
            hotel_clear_search.visibility = View.VISIBLE
        }
    }

    // Implemented by the ExpressTrainActivity's currentFragment, as looked up in onAttach.
    interface OnSearchTrainCallback {
        fun onSelectedTrain(trains: VoyaService.TrainStation)
    }
}
