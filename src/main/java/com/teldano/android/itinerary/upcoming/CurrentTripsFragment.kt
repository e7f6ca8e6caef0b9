/*
 * Gives the shared trip fragment a presenter and adapter for upcoming trips, pairing this fragment
 * with UpcomingTripsPresenter and TripType.UPCOMING.
 */
package com.teldano.android.itinerary.upcoming

import com.teldano.android.data.Injection
import com.teldano.android.itinerary.BaseTripFragment
import com.teldano.android.itinerary.ItineraryAdapter
import com.teldano.android.itinerary.ItineraryContract
import com.teldano.android.itinerary.TripType

class CurrentTripsFragment : BaseTripFragment() {

    /**
     * Every read constructs a fresh presenter, which calls setPresenter on this fragment from its
     * init block.
     */
    override val presenter: ItineraryContract.Presenter
        get() = UpcomingTripsPresenter(Injection.provideRepository(), this,
                Injection.provideSchedulerProvider())

    /**
     * The adapter starts empty, and activity!! throws if the fragment is detached when this is
     * read.
     */
    override val adapter: ItineraryAdapter
        get() = ItineraryAdapter(activity!!, arrayListOf(), TripType.UPCOMING, this)

}
