/*
 * Provides the chat view holder for car options, whose adapter builds one card view per option.
 * instantiateItem casts the option to VoyaCarOptionModel and loads its image with the app's
 * Picasso instance. It then fills the model name, pick-up time, rental days, provider, address,
 * approval tag and price, and wires the button and click listener. Finally it adds the view to the
 * container and returns it. Pick-up time goes through formatPickUpTime, and selection state is
 * read from the id-to-selection mapping keyed by option id.
 */
package com.teldano.android.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.details.common.CarProvider
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.loadImage
import java.text.SimpleDateFormat
import java.util.Locale

class ViewHolderCar(override val containerView: View, username: String) :
    ChatViewHolder(containerView, username) {

    override fun createAdapter(options: List<OptionModel>,
                               listener: OnWidgetClickListener,
                               idToSelectionMapping: HashMap<String, String>?) : OptionsAdapter =
        object : OptionsAdapter(options, listener) {

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Options must be VoyaCarOptionModel instances; any other type makes the cast
                // throw.
                val model = options[position] as VoyaCarOptionModel
                val resources = container.context.resources

                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.widget_car, container, false
                )
                (view.findViewById<LinearLayout>(R.id.content_container)).clipToOutline = true

                view.setOnClickListener { listener.onWidgetClick(position, options, idToSelectionMapping) }

                val image = view.findViewById<ImageView>(R.id.image)
                loadImage(VoyaApp.picassoInstance, model.image, image)
                view.findViewById<TextView>(R.id.title).text = model.carModel.orEmpty()

                val pickUpTime = formatPickUpTime(model)
                view.findViewById<TextView>(R.id.subtitle).text =
                    "${resources.getString(R.string.pick_up)}: $pickUpTime"

                // Missing carInfo counts as 0 days; the count both selects the plural form and
                // fills the text, so 3 yields the current locale's form for 3 with 3 inserted.
                val daysCount = model.model.carInfo?.daysCount ?: 0
                view.findViewById<TextView>(R.id.days).text =
                    resources.getQuantityString(R.plurals.widget_car_days, daysCount, daysCount)
                view.findViewById<TextView>(R.id.provider).text = model.provider
                // CarProvider.getProviderColor yields a color resource id, which ContextCompat
                // resolves into the provider label's text color.
                view.findViewById<TextView>(R.id.provider).setTextColor(
                    ContextCompat.getColor(container.context,
                        CarProvider.getProviderColor(model.provider))
                )
                view.findViewById<TextView>(R.id.pickup_address).text = model.pickUpAddress

                // Same day count as above, used for the label shown below the price.
                val days = model.model.carInfo?.daysCount ?: 0
                view.findViewById<TextView>(R.id.days_below_price).text =
                    resources.getQuantityString(R.plurals.widget_car_for_days, days, days)

                // Unlike the ancillary cards, visibility here comes from
                // defineApprovalTagVisibility, which receives the whole option list and this
                // position.
                view.findViewById<TextView>(R.id.approval_tag).visibility =
                    defineApprovalTagVisibility(options, position)

                if(isButtonStateSelected(idToSelectionMapping, model.optionId.toString())) {
                    listener.onScrollToPosition(position)
                }

                val btn = view.findViewById<TextView>(R.id.btn)
                setButton(btn, idToSelectionMapping, model.optionId.toString())

                val tv = view.findViewById<TextView>(R.id.price)
                tv.text = FormatPrice.format(resources, model.price)

                container.addView(view)
                return view
            }

            private fun formatPickUpTime(model: VoyaCarOptionModel): String {
                // pickUpDateAndTime must match yyyy-MM-dd HH:mm:ss, otherwise parse throws a
                // ParseException. A new formatter per call means no SimpleDateFormat instance is
                // shared between items, and the parsed time is reformatted with
                // TimeUtils.approvalTime for display.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val time = sdf.parse(model.pickUpDateAndTime)
                return TimeUtils.approvalTime.format(time)
            }
        }
}
