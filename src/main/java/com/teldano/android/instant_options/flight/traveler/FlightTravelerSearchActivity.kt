/*
 * Hosts one FlightTravelerSearchFragment in R.id.contentFrame and forwards back presses to it,
 * since that fragment sets the activity result and finishes the activity. After recreation it
 * reuses the fragment the fragment manager already holds. Otherwise it builds a new fragment from
 * the traveler list in the launching intent.
 */
package com.teldano.android.instant_options.flight.traveler

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.models.InstantOptions

class FlightTravelerSearchActivity : AppCompatActivity() {

    private lateinit var currentFragment: FlightTravelerSearchFragment

    companion object {
        /**
         * Intent extra key for the incoming traveler list; the fragment writes its result under
         * the same literal string.
         */
        const val BUNDLE_SELECTED_TRAVELER = "bundle_selected_traveler"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_flight)
        (supportFragmentManager.findFragmentById(R.id.contentFrame) as FlightTravelerSearchFragment?)?.also { currentFragment = it } ?:
        intent.extras?.getSerializable(BUNDLE_SELECTED_TRAVELER).let {selectedTravelers ->
            currentFragment = FlightTravelerSearchFragment.newInstance(selectedTravelers as ArrayList<InstantOptions.Travelers>)
            addFragmentToActivity(supportFragmentManager,
                    currentFragment, R.id.contentFrame)
        }

    }

    override fun onBackPressed() {
        // Does not call super, so the fragment alone decides how the screen closes.
        currentFragment.onBackPressed()
    }
}
