/*
 * Shows the details of a chosen train journey: onCreate reads a required outbound TrainSegment and
 * an optional inbound one from the launching intent. populateViews fills the outbound section and
 * either fills or hides the inbound one. populateSegments writes times, stop count, price, fare
 * policies and ticket type into one section, calling populateLeg to append one row per leg. The
 * change-fare button closes the screen with a result telling the caller which section it came
 * from.
 */
package com.teldano.android.instant_options.train.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.models.realm.TrainProvider
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.utils.TimeUtils

class DetailsSelectionActivity : AppCompatActivity() {

    /**
     * Intent extra keys the launcher must use: the two segment keys carry Serializable
     * TrainSegment objects, and the two date keys carry date strings that are shown exactly as
     * given.
     */
    companion object {

        const val BUNDLE_OUTBOUND = "bundle_outbound"
        const val BUNDLE_INBOUND = "bundle_inbound"

        const val BUNDLE_OUTBOUND_DATE = "bundle_outbound_date"
        const val BUNDLE_INBOUND_DATE = "bundle_inbound_date"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_selection)

        // The outbound extra is required, because a missing value fails the non-null cast and
        // onCreate throws. A missing inbound extra just gives null and marks a one-way journey.
        val outboundSegment: TrainSegment = intent.getSerializableExtra(BUNDLE_OUTBOUND) as TrainSegment
        val inboundSegment: TrainSegment? = intent.getSerializableExtra(BUNDLE_INBOUND) as TrainSegment?

        populateViews(outboundSegment, inboundSegment)

        // The back arrow finishes without calling setResult, so the caller gets the default
        // cancelled result and no change_selection extra.
        findViewById<ImageView>(R.id.details_back).setOnClickListener {
            finish()
        }
    }

    private fun populateViews(outboundSegment: TrainSegment, inboundSegment: TrainSegment?) {

        // Outbound train.
        val outboundDepartureDate = intent.getStringExtra(BUNDLE_OUTBOUND_DATE)
        findViewById<TextView>(R.id.outbound_date).text = outboundDepartureDate
        val outboundLayout = findViewById<ConstraintLayout>(R.id.outbound)
        // The 1000 here and the 2000 for the inbound section are only echoed back as the
        // change_selection extra, which lets the caller tell which section's change-fare button
        // was pressed.
        populateSegments(outboundLayout, outboundSegment, 1000)

        // Inbound train.
        if (inboundSegment == null) {
            // With no inbound segment, both the inbound label and its section are hidden, and the
            // inbound date extra is never read.
            findViewById<TextView>(R.id.label_inbound).visibility = View.GONE
            findViewById<View>(R.id.inbound).visibility = View.GONE
        } else {
            val inboundLayout = findViewById<ConstraintLayout>(R.id.inbound)
            populateSegments(inboundLayout, inboundSegment, 2000)
            val inboundDepartureDate = intent.getStringExtra(BUNDLE_INBOUND_DATE)
            findViewById<TextView>(R.id.inbound_date).text = inboundDepartureDate
        }
    }

    private fun populateSegments(parentView: ConstraintLayout, segment: TrainSegment, type: Int) {

        parentView.findViewById<TextView>(R.id.start_time).text = TimeUtils.formatDateStr(segment.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        parentView.findViewById<TextView>(R.id.stop_time).text = TimeUtils.formatDateStr(segment.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        // Stops are the legs after the first. One leg shows the nonstop text; three legs pass 2 to
        // the plural resource as both the quantity and the format argument.
        parentView.findViewById<TextView>(R.id.no_of_stops).text = if (segment.legs.size - 1 == 0) {
            resources.getString(R.string.flight_train_nonstop)
        } else {
            resources.getQuantityString(R.plurals.duration_and_stops, segment.legs.size - 1, segment.legs.size - 1)
        }
        parentView.findViewById<TextView>(R.id.total_time).text = TimeUtils.getTime(this, segment.departureTime, segment.arrivalTime)
        parentView.findViewById<TextView>(R.id.label_provider).text = segment.supplier

        segment.legs.forEach { leg ->
            populateLeg(parentView, segment, leg)
        }

        // One fare is expected to be marked selected. first throws if none is, and the first match
        // wins if several are. fareTotal must also be non-null, or the !! below throws.
        val selectedFare = segment.fares.first { it.isSelected }

        val priceTextView = parentView.findViewById<TextView>(R.id.price)
        priceTextView.text = FormatPrice.format(resources, selectedFare.fareTotal!!.toDouble())

        // The container is cleared before inflating so it holds only this fare's policies. A null
        // cancellationInfo or a null policy list leaves it empty.
        parentView.findViewById<LinearLayout>(R.id.fare_info_container).removeAllViews()
        selectedFare.cancellationInfo?.extendedPolicies?.forEach { extendedPolicy ->
            val textView = layoutInflater.inflate(R.layout.item_train_policy, null, false) as LinearLayout
            // A policy line is its description, followed by a space and the additional info when
            // that is present.
            val text: String = if (extendedPolicy.additionalInfo == null) {
                extendedPolicy.description
            } else {
                "${extendedPolicy.description} ${extendedPolicy.additionalInfo}"
            }
            textView.findViewById<TextView>(R.id.policy_text_view).text = text
            parentView.findViewById<LinearLayout>(R.id.fare_info_container).addView(textView)
        }

        parentView.findViewById<TextView>(R.id.ticket_type).let {
            val selectionMessage = getString(R.string.booking_type)
            val fare = segment.fares.first { it.isSelected }
            it.text = String.format(selectionMessage, fare.title)
        }

        // Returns RESULT_OK with this section's type code in change_selection and closes the
        // screen, so the opener knows which section the user wants to change.
        parentView.findViewById<AppCompatButton>(R.id.change_fare).setOnClickListener {
            val mIntent = Intent()
            mIntent.putExtra("change_selection", type)
            setResult(Activity.RESULT_OK, mIntent)
            finish()
        }
    }

    private fun populateLeg(parentView: ConstraintLayout, segment: TrainSegment, leg: TrainLeg) {
        // The row is inflated against legs_container only to get its layout params and is added
        // explicitly at the end. Rows are appended, so they keep the order of segment.legs.
        val legView = layoutInflater.inflate(R.layout.layout_segment, parentView.findViewById<ViewGroup>(R.id.legs_container), false)

        legView.findViewById<TextView>(R.id.departure_time).text = TimeUtils.formatDateStr(leg.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        legView.findViewById<TextView>(R.id.arrival_time).text = TimeUtils.formatDateStr(leg.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        legView.findViewById<TextView>(R.id.departure_station_name).text = leg.departureStationName
        legView.findViewById<TextView>(R.id.arrival_station_name).text = leg.arrivalStationName
        legView.findViewById<ImageView>(R.id.provider_logo).setImageResource(TrainProvider.getIconFromProvider(segment.supplier))
        legView.findViewById<TextView>(R.id.company_label).text = segment.supplier
        legView.findViewById<TextView>(R.id.transport_id).text = leg.trainType + " " + leg.trainNumber
        // Every leg except the last shows the layover before the next leg departs. For example,
        // with legs A then B, A's row shows the time from A's arrival to B's departure. The last
        // leg's layover text stays as inflated.
        if (segment.legs.indexOf(leg) < segment.legs.size - 1) {
            val time = TimeUtils.getTime(this, leg.arrivalTime, segment.legs[segment.legs.indexOf(leg) + 1].departureTime)
            legView.findViewById<TextView>(R.id.text_layover).text = time
            legView.findViewById<TextView>(R.id.text_layover).visibility = View.VISIBLE
        }

        val legsContainer = parentView.findViewById<LinearLayout>(R.id.legs_container)
        legsContainer.addView(legView)
    }
}
