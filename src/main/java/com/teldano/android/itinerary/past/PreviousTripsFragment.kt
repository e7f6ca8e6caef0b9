/*
 * Gives the shared trip fragment a presenter and adapter for previous trips, so the same list
 * screen pages through past trips with TripType.PREVIOUS.
 */
package com.teldano.android.itinerary.past

import com.teldano.android.data.Injection
import com.teldano.android.itinerary.BaseTripFragment
import com.teldano.android.itinerary.ItineraryAdapter
import com.teldano.android.itinerary.ItineraryContract
import com.teldano.android.itinerary.TripType

class PreviousTripsFragment : BaseTripFragment() {

    /**
     * The getter builds a new presenter on every read, and each new presenter registers itself
     * with this fragment through setPresenter.
     */
    override val presenter: ItineraryContract.Presenter
        get() = PreviousTripsPresenter(Injection.provideRepository(), this,
                Injection.provideSchedulerProvider())

    /**
     * Starts from an empty list, and activity!! throws if the fragment is not attached when this
     * is read.
     */
    override val adapter: ItineraryAdapter
        get() = ItineraryAdapter(activity!!, arrayListOf(), TripType.PREVIOUS, this)

}
