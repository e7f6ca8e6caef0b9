/*
 * Pairs the traveler selection view with its presenter. The presenter loads the first traveler and
 * reacts to selection changes, and the view shows the traveler, a string-resource label or a load
 * error.
 */
package com.teldano.android.instant_options.travelers.selection

import androidx.annotation.StringRes
import com.teldano.android.data.models.InstantOptions.Travelers

interface TravelersContainerContract {
    interface View {
        fun displayInitialTraveler(traveler: Travelers)
        fun showApprovalInfoLabel(@StringRes resource: Int)
        fun errorLoadingFirstUser()
    }

    interface Presenter {
        fun subscribe()
        fun unSubscribe()
        fun getCurrentTraveler()
        fun checkSelectedTraveler(travelers: List<Travelers>)
    }
}
