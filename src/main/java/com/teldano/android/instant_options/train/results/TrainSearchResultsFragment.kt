/*
 * Displays train search results in a list and passes the user's actions to a callback. onAttach
 * takes that callback from ExpressTrainActivity's currentFragment rather than from the activity
 * itself. The buttons wired in onViewCreated and the adapter's selection events all go through it.
 * The host drives the screen: setHeader writes stations and subtitle and hides the list,
 * enableProgressBar toggles loading, then setData or displayNoResults shows the outcome.
 * displayInboundResults combines the header and data steps for the return trip.
 */
package com.teldano.android.instant_options.train.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.BaseCallback
import com.teldano.android.instant_options.flight.flight_selection.inbound.StickyHeaderItemDecorator
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.instant_options.train.selection.TrainSegment
import kotlinx.android.synthetic.main.fragment_train_search.*
import kotlinx.android.synthetic.main.layout_no_results_found.*

class TrainSearchResultsFragment : Fragment(), TrainSearchAdapter.OnTrainOptionSelectionListener {

    private lateinit var callback: TrainSearchResultsCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If either cast fails, because the activity is not an ExpressTrainActivity or its
            // current fragment does not implement this callback, the error is rethrown as a
            // ClassCastException with a readable message.
            callback = (activity as ExpressTrainActivity).currentFragment as TrainSearchResultsCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement TrainSearchResultsCallback")
        }
    }

    // Implemented by the host's current fragment; the onBackPressed used by the back buttons comes
    // from BaseCallback.
    interface TrainSearchResultsCallback : BaseCallback {

        fun onEditRequest()

        fun onSendMessageToChat()

        fun onSelectTrainSegment(segment: TrainSegment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_train_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        train_result_recycler_view.layoutManager = LinearLayoutManager(activity)
        edit_request.setOnClickListener {
            callback.onEditRequest()
        }
        back.setOnClickListener {
            callback.onBackPressed()
        }
        send_as_chat_message.setOnClickListener {
            callback.onSendMessageToChat()
        }
    }

    // Each call builds a new adapter and replaces the old one. displayInboundResults passes the
    // chosen outbound segment here, and the adapter gets it unchanged along with the traveler
    // count.
    fun setData(selectedOutboundTrainSegment: TrainSegment?, data: List<TrainSegment>, noOfTravelers: Int) {

        enableProgressBar(false)
        train_result_recycler_view.visibility = View.VISIBLE
        no_results.visibility = View.GONE

        val flightSearchAdapter = TrainSearchAdapter(context!!, selectedOutboundTrainSegment, data, noOfTravelers, this)
        val decor = StickyHeaderItemDecorator(flightSearchAdapter)
        // Old sticky-header decorators are removed by walking the indices downward, so the lower
        // indices stay valid during removal. For example, with decorators at 1 and 2, index 2 is
        // removed first, then 1. Without this step, each call would stack another header
        // decorator.
        for (i in train_result_recycler_view.itemDecorationCount - 1 downTo 0) {
            if (train_result_recycler_view.getItemDecorationAt(i) is StickyHeaderItemDecorator) train_result_recycler_view.removeItemDecorationAt(i)
        }
        train_result_recycler_view.adapter = flightSearchAdapter
        train_result_recycler_view.addItemDecoration(decor)
        train_result_recycler_view.setHasFixedSize(true)
        (train_result_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    // The progress include and the no-results view are both set from the same flag, through the
    // normal and inverted helpers. Turning progress on also clears the current adapter's rows, so
    // old results are not left under the loader.
    fun enableProgressBar(enable: Boolean) {
        include.visibility = enable.toVisibility()
        no_results.visibility = enable.toInvertedVisibility()
        if (enable) {
            if (train_result_recycler_view.adapter != null) {
                (train_result_recycler_view.adapter as TrainSearchAdapter).clearData()
            }
        }
    }

    // Hides the list until setData shows it again. With no reductionCode, the subtitle falls back
    // to the no-loyalty-program string.
    fun setHeader(startStation: String, stopStation: String, date: String, reductionCode: String?) {
        train_result_recycler_view.visibility = View.GONE
        start_station_header.text = startStation
        stop_station_header.text = stopStation
        sub_title.text = String.format(getString(R.string.subtitle_date), date, reductionCode ?: getString(R.string.no_loyalty_program))
    }

    fun displayInboundResults(selectedOutboundTrainSegment: TrainSegment, inboundTrainsSegments: List<TrainSegment>,
                              startStation: String, stopStation: String, date: String,
                              reductionCode: String?, noOfTravelers: Int) {
        // setHeader must run before setData: the header hides the list and setData makes it
        // visible again.
        setHeader(startStation, stopStation, date, reductionCode)
        setData(selectedOutboundTrainSegment, inboundTrainsSegments, noOfTravelers)
        // The back listener is set again with the same action as in onViewCreated.
        back.setOnClickListener {
            callback.onBackPressed()
        }
    }

    fun displayNoResults() {
        // The list's visibility is not changed here and stays as setHeader or setData left it.
        no_results.visibility = View.VISIBLE
        enableProgressBar(false)
    }

    // Adapter callback for a tapped option, passed unchanged to the host callback.
    override fun onTrainOptionSelected(segment: TrainSegment) {
        callback.onSelectTrainSegment(segment)
    }
}
