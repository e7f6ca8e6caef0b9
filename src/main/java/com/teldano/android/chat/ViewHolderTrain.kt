/*
 * Builds the cards of a train-options chat widget. The adapter's instantiateItem inflates one card
 * per option, fills in the title, class, traveller count, price and legs, and sends card clicks to
 * the widget listener. idToSelectionMapping, keyed by option id, styles the button and makes the
 * listener scroll to the selected card.
 */
package com.teldano.android.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.base.WidgetLeg
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel

import kotlinx.android.synthetic.main.widget_flight_train.view.*

import org.jetbrains.anko.childrenSequence

class ViewHolderTrain(override val containerView: View, username: String) :
        ChatViewHolder(containerView, username) {

    override fun createAdapter(options: List<OptionModel>,
                               listener: OnWidgetClickListener,
                               idToSelectionMapping: HashMap<String, String>?): OptionsAdapter {
        return object : OptionsAdapter(options, listener) {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Every option must be a VoyaTrainOptionModel; the cast throws ClassCastException
                // for any other model type.
                val model = options[position] as VoyaTrainOptionModel
                val resources = container.context.resources
                val view = LayoutInflater.from(container.context).inflate(R.layout.widget_flight_train, container, false)
                view.content_container.clipToOutline = true
                view.setOnClickListener { listener.onWidgetClick(position, options, idToSelectionMapping) }
                view.image.setImageDrawable(container.context.getDrawable(R.drawable.widget_train))

                // The title names the arrival station of the first segment. It falls back to an
                // empty string when segments or the station is null.
                val possibleArrivalStation = model.model.segments?.first()?.arrivalStation
                val arrivalStation = if (possibleArrivalStation == null) "" else possibleArrivalStation
                view.title.text = if (model.isOneWay) {
                    resources.getString(R.string.widget_flight_oneway_to, arrivalStation)
                } else {
                    resources.getString(R.string.widget_flight_roundtrip_to, arrivalStation)
                }

                view.approval_tag.visibility = defineApprovalTagVisibility(options, position)

                // When the mapping marks this option as selected, the listener is asked to scroll
                // to this position while the card is being built.
                if (isButtonStateSelected(idToSelectionMapping, model.optionId.toString())) {
                    listener.onScrollToPosition(position)
                }

                val travelClasses = model.bookingClasses
                // Example: classes [Standard, Standard] have one distinct value and show
                // "Standard"; [Standard, First] show the multiple-classes text; an empty list
                // shows an empty string.
                val travelClass = if (travelClasses.distinct().size > 1) {
                    resources.getString(R.string.flight_multiple_classes)
                } else {
                    travelClasses.firstOrNull() ?: ""
                }

                val numberOfPeople = model.numberOfPeople
                val numberOfPeopleString = if (numberOfPeople == null) {
                    ""
                } else {
                    // numberOfPeople both selects the plural form and fills its format argument.
                    resources.getQuantityString(R.plurals.traveler_count_lower_case, numberOfPeople, numberOfPeople)
                }

                view.class_and_passengers.text = "$travelClass, $numberOfPeopleString"
                view.company_container.visibility = View.GONE

                setButton(view.btn, idToSelectionMapping, model.optionId.toString())

                view.price.text = FormatPrice.format(resources, model.price)

                // Remove the leg views tagged in the container, from the first to the last one
                val legPreviouslyDefinedIndex = container.childrenSequence().indexOfFirst { it.tag == "legTag" }
                val lastLegTagIndex = container.childrenSequence().indexOfLast { it.tag == "legTag" }
                // Removes the inclusive range between the first and last legTag children of the
                // container. For example, tags at 2 and 4 give removeViews(2, 3), which also drops
                // any untagged child lying between them.
                if (legPreviouslyDefinedIndex != -1) {
                    container.removeViews(legPreviouslyDefinedIndex, (lastLegTagIndex - legPreviouslyDefinedIndex) + 1)
                }

                // When legs is null, no leg rows are added. Otherwise each leg is inflated into
                // this card's own leg container and bound by WidgetLeg.
                model.legs?.forEach { leg ->
                    val legLayout = LayoutInflater.from(container.context).inflate(R.layout.flight_or_train_leg_widget, view.widget_leg_container, false)
                    WidgetLeg(legLayout).bind(leg)
                    view.widget_leg_container.addView(legLayout)
                }

                // The card is added to the container here, and the same view is returned as the
                // object for this position.
                container.addView(view)

                return view
            }
        }
    }
}
