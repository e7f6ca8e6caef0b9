/*
 * Hosts the fare-selection screen. It reuses the fragment already in the content frame, e.g. after
 * recreation, or else adds a new one. Then it builds a presenter with that fragment as its view,
 * plus the scheduler provider and repository from Injection.
 */
package com.teldano.android.instant_options.flight.fare_selection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import org.jetbrains.anko.bundleOf

class SelectFareActivity : AppCompatActivity() {

    var currentFragment: SelectFareFragment? = null

    /**
     * Bundle keys for the session, search result and leg selections; none of them is read in this
     * class.
     */
    companion object {
        const val BUNDLE_SESSION_ID = "bundle_session_id"
        const val BUNDLE_SEARCH_RESPONSE_ID = "search_response_id"
        const val BUNDLE_INBOUND_SELECTION = "bundle_inbound_selection"
        const val BUNDLE_OUTBOUND_SELECTION = "bundle_outbound_selection"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as SelectFareFragment? ?:
                addContentFragment(this)

        // The new presenter is not assigned to anything here; the cast and !! throw if the
        // fragment is missing or of another type.
        SelectFarePresenter(
                Injection.provideSchedulerProvider(),
                currentFragment!! as SelectFareContract.View,
                Injection.provideRepository() as DataSource
        )
    }

    private fun addContentFragment(activity: SelectFareActivity): SelectFareFragment {
        // Creates the fragment by reflection through its no-argument constructor and gives it an
        // empty arguments bundle before adding it to contentFrame.
        val fragment = SelectFareFragment::class.java.newInstance()

        fragment.arguments = bundleOf()

        val selectFareFragment = fragment as SelectFareFragment

        addFragmentToActivity(activity.supportFragmentManager, selectFareFragment, R.id.contentFrame)
        return selectFareFragment
    }
}
