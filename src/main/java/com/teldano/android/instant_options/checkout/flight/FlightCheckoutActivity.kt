/*
 * Hosts the flight express checkout screen. It places an ExpressCheckoutFragment in the content
 * frame, reads the session, search and selected flight data from the launching intent's extras,
 * and hands them, with the fragment, to a FlightCheckoutPresenter. The companion keys name those
 * extras. A caller must put session and response ids, an outbound ResultFlightPart and an
 * UpsellResponse under them, while the inbound leg may be left out.
 */
package com.teldano.android.instant_options.checkout.flight

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutFragment
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellResponse
import org.jetbrains.anko.bundleOf

class FlightCheckoutActivity : AppCompatActivity() {

    companion object {
        const val BUNDLE_SESSION_ID = "bundle_session_id"
        const val BUNDLE_RESPONSE_ID = "bundle_response_id"
        const val BUNDLE_OUTBOUND_SELECTION = "bundle_outbound_selection"
        const val BUNDLE_INBOUND_SELECTION = "bundle_inbound_selection"
        const val BUNDLE_UPSELL_SELECTION = "bundle_upsell_selection"
    }

    var currentFragment: ExpressCheckoutFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        // On recreation the fragment manager already holds the fragment in contentFrame, so it is
        // reused instead of adding a second one.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ExpressCheckoutFragment?
            ?: addExpressCheckoutFragment()

        val sessionId = intent.extras!!.getString(BUNDLE_SESSION_ID)!!
        val searchId = intent.extras!!.getString(BUNDLE_RESPONSE_ID)!!
        val outboundFlight = intent.extras!!.getSerializable(BUNDLE_OUTBOUND_SELECTION) as ResultFlightPart
        // Only this read uses a safe cast, so a missing inbound extra yields null, while the other
        // reads throw when their extra is absent.
        val inboundFlight = intent.extras!!.getSerializable(BUNDLE_INBOUND_SELECTION) as? ResultFlightPart
        val upsell = intent.extras!!.getSerializable(BUNDLE_UPSELL_SELECTION) as UpsellResponse

        FlightCheckoutPresenter(
            currentFragment!!,
            outboundFlight,
            inboundFlight,
            upsell,
            sessionId,
            searchId,
            FlightCheckoutPresenter.PriceFormatter(this)
        )
    }

    private fun addExpressCheckoutFragment(): ExpressCheckoutFragment {
        val fragment = ExpressCheckoutFragment::class.java.newInstance()
        fragment.arguments = bundleOf()
        addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        return fragment
    }

}
