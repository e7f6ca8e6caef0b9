/*
 * Hosts the train express checkout screen. It puts an ExpressCheckoutFragment into the content
 * frame and then builds a TrainCheckoutPresenter from the launching intent's extras, passing the
 * fragment as the presenter's view. The fragment must be in place before the presenter is built,
 * since the presenter receives it in its constructor. The companion keys name the extras a caller
 * has to supply.
 */
package com.teldano.android.instant_options.checkout.train

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutContract
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutFragment
import com.teldano.android.instant_options.train.selection.TrainSegment

import org.jetbrains.anko.bundleOf

class TrainCheckoutActivity : AppCompatActivity() {

    var currentFragment: ExpressCheckoutFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        // After a configuration change the fragment manager restores the earlier fragment, so it
        // is reused here instead of adding a second one.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as ExpressCheckoutFragment?

        if (currentFragment == null) {

            // Reflective creation needs a public no-argument constructor, and the fragment gets an
            // empty arguments bundle.
            currentFragment = ExpressCheckoutFragment::class.java.newInstance()
            currentFragment?.arguments = bundleOf(
            )
            addFragmentToActivity(supportFragmentManager, currentFragment!!, R.id.contentFrame)
        }

        // Without extras, no presenter is created.
        intent.extras?.run {
            val outboundSegment = getSerializable(BUNDLE_OUTBOUND_SELECTION)
            val inboundSegment = getSerializable(BUNDLE_INBOUND_SELECTION)
            // The outbound date is required and a missing value throws here, while the inbound
            // date may be null.
            val outboundDate = getString(BUNDLE_OUTBOUND_DATE)!!
            val inboundDate = getString(BUNDLE_INBOUND_DATE)
            // Missing int and double extras read as 0 and 0.0.
            val outboundSeatSelection = getInt(BUNDLE_OUTBOUND_SEAT_SELECTION)
            val inboundSeatSelection = getInt(BUNDLE_INBOUND_SEAT_SELECTION)
            // A missing travelers or loyalty checks extra makes these non-null casts throw.
            val travelers = getSerializable(BUNDLE_TRAVELERS) as ArrayList<InstantOptions.Travelers>
            val loyaltyChecks = getSerializable(BUNDLE_LOYALTY_CHECKS) as ArrayList<VoyaService.LoyaltyCheck>
            val loyaltyProgram = getString(BUNDLE_LOYALTY_PROGRAM)
            val seatReservationPrice = getDouble(BUNDLE_SEAT_RESERVATION_PRICE)
            val classType = getInt(BUNDLE_CLASS_TYPE)

            // The outbound segment must be a TrainSegment, while the inbound one becomes null
            // through the safe cast on a one-way trip or for any other type.
            TrainCheckoutPresenter(currentFragment!! as ExpressCheckoutContract.View,
                    outboundSegment as TrainSegment,
                    inboundSegment as? TrainSegment,
                    outboundDate,
                    inboundDate,
                    outboundSeatSelection,
                    inboundSeatSelection,
                    travelers,
                    loyaltyChecks,
                    loyaltyProgram,
                    classType,
                    seatReservationPrice
            )
        }

    }

    companion object {
        const val BUNDLE_OUTBOUND_SELECTION = "bundle_outbound_selection"
        const val BUNDLE_INBOUND_SELECTION = "bundle_inbound_selection"
        const val BUNDLE_OUTBOUND_SEAT_SELECTION = "bundle_outbound_seat_selection"
        const val BUNDLE_INBOUND_SEAT_SELECTION = "bundle_inbound_seat_selection"
        const val BUNDLE_TRAVELERS = "bundle_travelers"
        const val BUNDLE_LOYALTY_CHECKS = "bundle_loyalty_checks"
        const val BUNDLE_LOYALTY_PROGRAM = "bundle_loyalty_program"
        const val BUNDLE_SEAT_RESERVATION_PRICE = "bundle_seat_reservation_price"
        const val BUNDLE_OUTBOUND_DATE = "bundle_outbound_date"
        const val BUNDLE_INBOUND_DATE = "bundle_inbound_date"
        const val BUNDLE_CLASS_TYPE = "bundle_class_type"
    }
}
