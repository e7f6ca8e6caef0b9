/*
 * Builds the paging adapter for flight option cards in a chat message. createAdapter returns an
 * anonymous OptionsAdapter whose instantiateItem inflates one card per position and fills its
 * title, class and passenger line, carrier icon, price and selection button from the
 * VoyaFlightOptionModel at that position. It then appends one leg row per flight leg. Taps on a
 * card, and scrolling to an option that is already selected, are both forwarded to the
 * OnWidgetClickListener. instantiateItem adds the finished card to the container itself and
 * returns it as the page object.
 */
package com.teldano.android.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.base.WidgetLeg
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel

import org.jetbrains.anko.childrenSequence

class ViewHolderFlight(
    override val containerView: View,
    username: String
) : ChatViewHolder(containerView, username) {

    override fun createAdapter(
        options: List<OptionModel>,
        listener: OnWidgetClickListener,
        idToSelectionMapping: HashMap<String, String>?
    ): OptionsAdapter {
        return object : OptionsAdapter(options, listener) {

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Every option at this adapter's positions must be a VoyaFlightOptionModel,
                // because any other OptionModel makes this cast throw.
                val flightOptionModel = options[position] as VoyaFlightOptionModel
                val resources = container.context.resources

                // attachToRoot is false so the container's layout params are applied without
                // attaching the view; the card is added explicitly near the end of this method.
                val viewLayout = LayoutInflater.from(container.context).inflate(
                    R.layout.widget_flight_train,
                    container,
                    false
                )

                viewLayout.findViewById<LinearLayout>(R.id.content_container).clipToOutline = true

                viewLayout.setOnClickListener {
                    // The listener receives the whole options list and the selection mapping, not
                    // just the tapped option.
                    listener.onWidgetClick(position, options, idToSelectionMapping)
                }

                with(viewLayout) {
                    findViewById<ImageView>(R.id.image).setImageDrawable(
                        container.context.getDrawable(
                            R.drawable.widget_flight
                        )
                    )

                    // Only the first leg's stop city is used. Null legs give an empty city, but
                    // legs must not be an empty list when present, since first() throws on an
                    // empty list.
                    val stopPortCity = flightOptionModel.legs?.first()?.stopPortCity ?: ""

                    findViewById<TextView>(R.id.title).text =
                        if (flightOptionModel.isOneWay == true) {
                            resources.getString(R.string.widget_flight_oneway_to, stopPortCity)
                        } else {
                            resources.getString(R.string.widget_flight_roundtrip_to, stopPortCity)
                        }

                    findViewById<TextView>(R.id.approval_tag)
                        .visibility = defineApprovalTagVisibility(options, position)

                    if (isButtonStateSelected(
                            idToSelectionMapping,
                            flightOptionModel.optionId.toString()
                        )
                    ) {
                        // This runs while the page is being built, so an already selected option
                        // asks the listener to scroll to it as soon as it is instantiated.
                        listener.onScrollToPosition(position)
                    }

                    val classType = if (flightOptionModel.bookingClasses != null) {
                        // Duplicates are ignored: [Economy, Economy] has one distinct value and
                        // shows "Economy", while [Economy, Business] shows the multiple-classes
                        // string. An empty list yields an empty string.
                        when (flightOptionModel.bookingClasses!!.distinct().size > 1) {
                            true -> resources.getString(R.string.flight_multiple_classes)
                            false -> flightOptionModel.bookingClasses?.firstOrNull() ?: ""
                        }
                    } else ""

                    val numberOfPassengers = if (flightOptionModel.numberOfPeople != null) {
                        resources.getString(
                            R.string.flight_train_passenger_count,
                            flightOptionModel.numberOfPeople,
                            if (flightOptionModel.numberOfPeople!! > 1) {
                                resources.getString(R.string.flight_train_passengers)
                            } else {
                                resources.getString(R.string.flight_train_passenger)
                            }
                        )
                    } else ""

                    findViewById<TextView>(R.id.class_and_passengers).text =
                        "$classType, $numberOfPassengers"

                    setButton(
                        findViewById(R.id.btn),
                        idToSelectionMapping,
                        flightOptionModel.optionId.toString()
                    )

                    val companyIcon = VoyaFlightOptionModel.getDrawableByCarrierCode(
                        context = container.context,
                        carrierCode = flightOptionModel.carrierCode
                    )
                    findViewById<ImageView>(R.id.company_ic).setImageDrawable(companyIcon)

                    findViewById<FrameLayout>(R.id.company_container).clipToOutline = true

                    val price = FormatPrice.format(resources, flightOptionModel.price)

                    findViewById<TextView>(R.id.price).text = price
                }

                // remove the range of leg views between the first and the last "legTag" child
                container.childrenSequence().run {
                    // The search runs over the pager container's children, not this card's. For
                    // tagged children at indexes 2 and 4, the pair is (2, 4).
                    indexOfFirst { it.tag == "legTag" } to indexOfLast { it.tag == "legTag" }
                }.run {
                    val (startIndex, endIndex) = this
                    if (startIndex != -1) {
                        // The range is inclusive, so (2, 4) removes 4 - 2 + 1 = 3 views, including
                        // any untagged view between them. When no child has the tag both indexes
                        // are -1 and nothing is removed.
                        container.removeViews(startIndex, endIndex - startIndex + 1)
                    }
                }

                // map is used only for its side effects. Each leg row is inflated against the leg
                // container so it gets that container's layout params, then bound and added in leg
                // order.
                flightOptionModel.legs?.map {
                    LayoutInflater.from(container.context).inflate(
                        R.layout.flight_or_train_leg_widget,
                        viewLayout.findViewById(R.id.widget_leg_container),
                        false
                    ).apply {
                        WidgetLeg(this).bind(it)
                        viewLayout.findViewById<LinearLayout>(R.id.widget_leg_container).addView(
                            this
                        )
                    }
                }

                // The card is attached here because the adapter's instantiateItem is responsible
                // for adding its own page to the container.
                container.addView(viewLayout)

                return viewLayout
            }
        }
    }
}
