/*
 * Shows the outbound flight selection screen. On creation it reuses the fragment already in the
 * content frame or attaches a new one with an empty argument bundle. It then builds a presenter
 * from that fragment, the injected scheduler provider and the repository cast to DataSource.
 * Activity results are passed on to the fragment.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection

import org.jetbrains.anko.bundleOf

class DisplayOutboundActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; onActivityResult reads it, so it relies on onCreate having run first.
     */
    lateinit var currentFragment: DisplayOutboundFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        val exist = supportFragmentManager.findFragmentById(R.id.contentFrame) as DisplayOutboundFragment?

        // Reuse the fragment already in the container, otherwise create and attach a new one
        currentFragment = exist ?: DisplayOutboundFragment().also {
            it.arguments = bundleOf()
            addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
        }


        // The activity keeps no reference to the presenter, and a new one is built on every
        // onCreate, including when the fragment is reused after recreation.
        DisplayOutboundPresenter(Injection.provideSchedulerProvider(), currentFragment, Injection.provideRepository() as DataSource)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the fragment unchanged, so the fragment handles the request
        // codes itself.
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object{

        const val BUNDLE_FLIGHT_REQUEST = "bundle_flight_request"
    }
}
