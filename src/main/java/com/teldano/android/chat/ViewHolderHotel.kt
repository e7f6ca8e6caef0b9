/*
 * Builds the paging adapter for hotel option cards in a chat message. instantiateItem inflates one
 * card per VoyaHotelOptionModel and mixes classic views with ComposeView hosts for three parts:
 * the negotiated-rate label, the price widget, and a fallback shown when there is no positive
 * price. Text fields come from hotel info, stay dates and counts, and absent values become empty
 * text or zero counts before pluralisation. Taps, scrolling to an already selected option and the
 * selection button all go through the listener and the selection mapping. The card is attached to
 * the container and then returned as the page object.
 */
package com.teldano.android.chat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.graphics.Color as ComposeColor

import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.custom_views.hotel.HotelPriceWidget
import com.teldano.android.utils.Logger
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.loadImage

class ViewHolderHotel(
    override val containerView: View,
    username: String
) : ChatViewHolder(containerView, username) {

    override fun createAdapter(
        options: List<OptionModel>,
        listener: OnWidgetClickListener,
        idToSelectionMapping: HashMap<String, String>?
    ): OptionsAdapter {
        return object : OptionsAdapter(options, listener) {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Every option at this adapter's positions must be a VoyaHotelOptionModel, or this
                // cast throws.
                val hotelOptionModel = options[position] as VoyaHotelOptionModel
                val resources = container.context.resources

                val viewLayout = LayoutInflater.from(container.context).inflate(
                    R.layout.widget_hotel,
                    container,
                    false
                )

                // The label is always composed but hidden unless negotiatedRate is exactly true,
                // so both null and false hide it.
                val familyRatesCompose = viewLayout.findViewById<ComposeView>(R.id.company_rates_label)
                familyRatesCompose.setContent {
                    MoneyFontText(
                        text = stringResource(id = R.string.company_rates),
                        softWrap = false
                    )
                }
                if (hotelOptionModel.negotiatedRate != true) {
                    familyRatesCompose.visibility = View.GONE
                }

                viewLayout.findViewById<LinearLayout>(R.id.content_container).clipToOutline = true

                viewLayout.setOnClickListener {
                    listener.onWidgetClick(position, options, idToSelectionMapping)
                }

                with(viewLayout) {
                    // Only the first image is loaded, through the shared Picasso instance. With no
                    // hotel info, no images or an empty list, the image view keeps whatever the
                    // layout gives it.
                    hotelOptionModel.hotelInfo?.hotelImages?.firstOrNull()?.run {
                        loadImage(
                            VoyaApp.picassoInstance,
                            url,
                            findViewById(R.id.image)
                        )
                    }

                    findViewById<TextView>(R.id.title).text = hotelOptionModel.hotelInfo?.hotelName
                        ?: ""

                    // The start date is parsed with the year-first format and shown again in the
                    // approval-time format. A null start date leaves only the check-in label and
                    // the colon.
                    val checkInTime =
                        hotelOptionModel.startDate?.run { TimeUtils.yearFirstFormat.parse(this) }

                    findViewById<TextView>(R.id.subtitle).text =
                        "${resources.getString(R.string.checkin)}: ${
                            checkInTime?.let { TimeUtils.approvalTime.format(it) } ?: ""
                        }"

                    // A missing count becomes 0 and is passed twice: once to select the plural
                    // form and once as the format argument.
                    val nights = hotelOptionModel.nightCount ?: 0
                    val nightsString = resources.getQuantityString(
                        R.plurals.widget_hotel_nights,
                        nights,
                        nights
                    )
                    // The guest count is read from the nested model rather than from the option
                    // itself.
                    val guests = hotelOptionModel.model.guestCount ?: 0
                    val personsString =
                        resources.getQuantityString(R.plurals.widget_hotel_person, guests, guests)

                    val rooms = hotelOptionModel.roomCount ?: 0
                    val roomsString = resources.getQuantityString(
                        R.plurals.widget_hotel_rooms,
                        rooms,
                        rooms
                    )

                    findViewById<TextView>(R.id.nights_travelers_rooms).text =
                        "$nightsString, $personsString, $roomsString"

                    val rating =
                        String.format(resources.getString(R.string.widget_hotel_rating), hotelOptionModel.hotelInfo?.hotelRating)
                    findViewById<TextView>(R.id.rating).text = rating
                    val stars = resources.getString(
                        R.string.widget_hotel_stars,
                        hotelOptionModel.hotelInfo?.hotelStarts.toString()
                    )
                    findViewById<TextView>(R.id.stars).text = stars

                    // This uses the same night count as above with a different plural resource,
                    // for the line under the price.
                    val nightsForString = hotelOptionModel.nightCount ?: 0
                    val below = resources.getQuantityString(
                        R.plurals.widget_hotel_for_nights,
                        nightsForString,
                        nightsForString
                    )

                    findViewById<TextView>(R.id.nights_below_price).text = below

                    findViewById<TextView>(R.id.approval_tag).visibility = defineApprovalTagVisibility(
                        options,
                        position
                    )

                    // A page that is already selected asks the listener to scroll to it as soon as
                    // it is built.
                    if (isButtonStateSelected(
                            idToSelectionMapping,
                            hotelOptionModel.optionId.toString()
                        )
                    ) {
                        listener.onScrollToPosition(position)
                    }

                    // A null price is treated as 0.0, so null, zero and negative prices all take
                    // the fallback branch.
                    val isPriceZero = (hotelOptionModel.price ?: 0.0) <= 0.0

                    val priceZeroIv = findViewById<ComposeView>(R.id.price_zero_iv)

                    if (!isPriceZero) {
                        val priceContainerCompose = findViewById<ComposeView>(R.id.price)
                        priceContainerCompose.setContent {
                            // The discount defaults to 0.0 when absent, and the remaining
                            // arguments are fixed styling values passed straight to the widget.
                            HotelPriceWidget(
                                hotelOptionModel.price ?: 0.0,
                                hotelOptionModel.geniusDiscountPercentage ?: 0.0,
                                16,
                                Color.parseColor("#1a1a1a"),
                                "roboto_medium",
                            )
                        }
                        // Each branch sets both visibilities, so exactly one of the price layout
                        // and the fallback is shown whatever the layout's defaults are.
                        findViewById<LinearLayout>(R.id.price_layout).visibility = View.VISIBLE
                        priceZeroIv.visibility = View.GONE
                    } else {
                        priceZeroIv.setContent {
                            ConstraintLayout(
                                modifier = Modifier,
                            ) {
                                // The icon is pinned above the label and the label below the icon,
                                // and both are centred horizontally, so they stack vertically
                                // inside the parent.
                                val (maybeIcon, centerLabel) = createRefs()

                                Icon(
                                    painter = painterResource(id = R.drawable.ic_sad_emoji),
                                    contentDescription = "",
                                    modifier = Modifier.constrainAs(maybeIcon) {
                                        top.linkTo(parent.top)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(centerLabel.top)
                                    },
                                    tint = ComposeColor(resources.getColor(R.color.title_blue, null))
                                )

                                Text(
                                    text = stringResource(id = R.string.maybe_available),
                                    modifier = Modifier.constrainAs(centerLabel) {
                                        top.linkTo(maybeIcon.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        bottom.linkTo(parent.bottom)
                                    },
                                    color = ComposeColor(resources.getColor(R.color.title_blue, null))
                                )
                            }
                        }
                        priceZeroIv.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.price_layout).visibility = View.GONE
                    }

                    // Selection state for the button comes from the mapping, keyed by the option
                    // id as a string.
                    setButton(
                        findViewById(R.id.btn),
                        idToSelectionMapping,
                        hotelOptionModel.optionId.toString()
                    )
                }

                // A failure to attach is logged under TAG and swallowed. The view is still
                // returned even if it was never added to the container.
                try {
                    container.addView(viewLayout)
                } catch (e: Exception) {
                    Logger.e(TAG, e.message ?: "Something went wrong")
                }

                return viewLayout
            }
        }
    }

    companion object {
        /**
         * This is the log tag used when attaching a card fails.
         */
        private const val TAG = "ViewHolderHotel"
    }
}
