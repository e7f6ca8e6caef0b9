/*
 * Hosts the inbound flight list screen. onCreate reuses the fragment already in the content frame,
 * for example after recreation, or adds a new one with empty arguments. It then builds a presenter
 * from that fragment and the scheduler provider and repository supplied by Injection. Activity
 * results are passed on to the fragment.
 */
package com.teldano.android.instant_options.flight.flight_selection.inbound

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection

import org.jetbrains.anko.bundleOf

class DisplayInboundActivity : AppCompatActivity() {
    companion object {

        const val BUNDLE_FLIGHT_OUTBOUND = "bundle_flight_outbound"
        const val BUNDLE_FLIGHT_CLASS = "bundle_flight_class"
        const val BUNDLE_TRAVELER_COUNT = "bundle_traveler_count"
        const val BUNDLE_SESSION_ID = "bundle_session_id"
        const val BUNDLE_SEARCH_ID = "bundle_search_id"
    }

    lateinit var currentFragment: DisplayInboundFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        // The nullable cast yields null when the frame is empty, which runs the creation branch. A
        // fragment of another type in the frame would throw ClassCastException.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as DisplayInboundFragment?
                ?: run {
                    val newFragment = DisplayInboundFragment::class.java.newInstance().apply {
                        arguments = bundleOf()
                    }
                    addFragmentToActivity(supportFragmentManager, newFragment, R.id.contentFrame)
                    newFragment
        }

        // A new presenter is built on every onCreate, including recreation where the existing
        // fragment was reused. The activity keeps no field for it.
        DisplayInboundPresenter(Injection.provideSchedulerProvider(), currentFragment, Injection.provideRepository())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This relies on currentFragment being set, which onCreate does before any result can
        // arrive.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }
}
