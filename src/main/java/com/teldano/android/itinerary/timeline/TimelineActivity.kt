/*
 * Shows one itinerary item as a timeline list and turns taps on its widgets into navigation. The
 * item arrives serialized in the launching intent's extras under BUNDLE_TRIP_DETAILS and goes to a
 * TimelineAdapter. The adapter calls back into this activity as its click listener. Those
 * callbacks open a navigation app by coordinates or by address, or start ItemDetailsActivity with
 * the chosen event and option.
 */
package com.teldano.android.itinerary.timeline

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.itinerary.CalendarEvent
import com.teldano.android.itinerary.ItineraryItem
import com.teldano.android.itinerary.Option
import com.teldano.android.itinerary.details.ItemDetailsActivity
import com.teldano.android.utils.Navigator

class TimelineActivity : AppCompatActivity(), TimelineAdapter.OnTimelineWidgetClickListener {

    companion object {
        const val BUNDLE_TRIP_DETAILS = "bundle_trip_details"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details)
        // Throws if the intent has no extras, or if the key holds nothing or something other than
        // an ItineraryItem.
        val tripDetailsObject = intent.extras!!.getSerializable(BUNDLE_TRIP_DETAILS) as ItineraryItem
        val adapter = TimelineAdapter(this, tripDetailsObject, this)

        findViewById<RecyclerView>(R.id.tripDetailsRecyclerView).apply {
            // Tells the RecyclerView that changes to adapter content never change its own size.
            setHasFixedSize(true)
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }

        // The back button only closes this screen, returning to whatever launched it.
        findViewById<ImageView>(R.id.tripDetailBackButton).setOnClickListener { finish() }

    }

    /**
     * Coordinates are passed on unchanged.
     */
    override fun onNavigateTo(latitude: String, longitude: String) {
        Navigator.startNavigationApp(this, latitude, longitude)
    }

    override fun onNavigateTo(address: String) {
        Navigator.startNavigationApp(this, address)
    }

    override fun onNavigateToSelectionDetails(event: CalendarEvent, option: Option) {
        val bundle = Bundle()
        // These literal keys must match the ones ItemDetailsActivity reads from its bundle.
        bundle.putSerializable("bundle_calendar_event",event)
        bundle.putSerializable("bundle_option",option)
        Navigator.navigateTo(this,ItemDetailsActivity::class.java,bundle)
    }

}
