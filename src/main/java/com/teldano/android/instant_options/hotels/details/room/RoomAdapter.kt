/*
 * Shows one room as a scrolling list: a header card with the room's name, guest count, type and
 * first image, followed by one card per offer. `getItemViewType` puts the header at position 0
 * only, and `onBindViewHolder` subtracts one so that adapter positions 1 to n map to offer indexes
 * 0 to n-1. Each offer card fills Compose hosts for price, discount and cancellation, sets text
 * fields, and builds a collapsible list of policy rows. Offer selection, gallery and back clicks
 * are passed to `OnSelectOfferListener`. The room and offers are fixed at construction, so the
 * adapter reads them and never changes them.
 */
package com.teldano.android.instant_options.hotels.details.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.Guidelines
import com.teldano.android.base.invertVisibility
import com.teldano.android.base.rotation
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.custom_views.hotel.DiscountCard
import com.teldano.android.custom_views.hotel.HotelCancellationInfoWidget
import com.teldano.android.custom_views.hotel.HotelPriceWidget
import com.teldano.android.data.models.Offer
import com.teldano.android.data.models.Room
import com.teldano.android.utils.loadImage
import java.util.Locale

class RoomAdapter(
    val context: Context,
    private val room: Room,
    private val offers: List<Offer>,
    val listener: OnSelectOfferListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. `getItemViewType` returns them and `onCreateViewHolder` matches them to pick
     * a layout and holder class.
     */
    companion object {
        const val HEADER_TYPE = 0
        const val OFFER_TYPE = 1
    }

    /**
     * Shared Picasso instance, used only to load the header's room image.
     */
    private var picasso: Picasso = Picasso.get()

    /**
     * Because `getItemViewType` yields only these two ids, the throwing branch is reached only if
     * a different id is passed in directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_room_header, parent, false)
                ViewHolderHeader(v)
            }
            OFFER_TYPE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_offer, parent, false)
                ViewHolderOffer(v)
            }
            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the header. With an empty offers list the count is 1, so only the
        // header is shown.
        return offers.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADER_TYPE -> populateHeaderView(holder as ViewHolderHeader)
            // The header occupies position 0, so offers are shifted by one
            OFFER_TYPE -> populateRoomView(holder as ViewHolderOffer, position - 1)
        }
    }

    /**
     * `position` is an index into `offers`, already shifted down by one in `onBindViewHolder`.
     */
    private fun populateRoomView(roomView: ViewHolderOffer, position: Int) {
        roomView.roomName.text = room.name
        roomView.roomPrice.setContent {
            HotelPriceWidget(
                offers[position].price,
                offers[position].geniusDiscountPercentage ?: 0.0
            )
        }
        roomView.roomDiscount.setContent {
            DiscountCard(offers[position].geniusDiscountPercentage ?: 0.0)
        }

        // A null discount counts as 0.0, so the discount card is hidden when the percentage is
        // missing, zero or negative.
        if ((offers[position].geniusDiscountPercentage ?: 0.0) <= 0) {
            roomView.roomDiscount.visibility = View.GONE
        } else {
            roomView.roomDiscount.visibility = View.VISIBLE
        }
        roomView.refundable.setContent {
            HotelCancellationInfoWidget(
                offers[position].cancellationInfo ?: emptyList(),
                12.0
            )
        }
        // The cancellation widget gets an empty list when the info is null, and is hidden when the
        // info is null or empty.
        if (offers[position].cancellationInfo.isNullOrEmpty()) {
            roomView.refundable.visibility = View.GONE
        } else {
            roomView.refundable.visibility = View.VISIBLE
        }
        if (offers[position].breakfastIncluded) {
            roomView.breakfastIncluded.setTextColor(ContextCompat.getColor(context, R.color.colorAvailableText))
            roomView.breakfastIncluded.text = context.getString(R.string.breakfast_included)
        } else {
            roomView.breakfastIncluded.setTextColor(ContextCompat.getColor(context, R.color.colorLabelGrey))
            roomView.breakfastIncluded.text = context.getString(R.string.breakfast_not_included)
        }
        // The approval label and the arrow follow the same `approvalNeeded` flag, so they always
        // share one visibility.
        roomView.approval.visibility = offers[position].approvalNeeded.toVisibility()
        roomView.arrow.visibility = offers[position].approvalNeeded.toVisibility()
        // Toggles the policy list with a fade and rotates the arrow accordingly
        roomView.approval.setOnClickListener {
            // This holds the list's visibility at the moment of the click. If it was GONE, the
            // list fades in to alpha 1, otherwise it fades out to alpha 0.
            val newVisibility = roomView.companyPoliciesList.visibility
            roomView.companyPoliciesList.animate()
                .alpha(if (newVisibility == View.GONE) 1f else 0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The arrow rotation is derived from the captured visibility, so the arrow
                        // turns in step with the fade that is starting.
                        roomView.arrow.animate().setDuration(250L).rotation(
                            newVisibility.rotation()
                        )
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        roomView.companyPoliciesList.visibility = newVisibility.invertVisibility()
                    }
                })
            // The visibility is inverted right away, before the fade runs, so a list that was GONE
            // can be seen while it fades in.
            roomView.companyPoliciesList.visibility = roomView.companyPoliciesList.visibility.invertVisibility()
            // Adds one back to turn the offer index into an adapter position. Only the
            // two-argument `onBindViewHolder` is overridden, so the `Unit` payload still leads to
            // a full `populateRoomView` for this row.
            notifyItemChanged(position + 1, Unit)
        }
        // Price per traveler per night is `price / (nightCount * travelers.size)`. For example, a
        // price of 600 for 3 nights and 2 travelers shows 100.
        roomView.labelTravelerAndNight.text = String.format(
            context.getString(R.string.price_per_night),
            FormatPrice.format(
                context.resources,
                (offers[position].price / (room.nightCount * room.travelers.size))
            )
        )
        // The format gets the traveler count, the plural traveler word lowercased with the default
        // locale, and the plural nights string.
        roomView.totalPricePerPerson.text =
            String.format(
                context.getString(R.string.for_traveleres_for_nights),
                room.travelers.size,
                context.resources.getQuantityString(R.plurals.traveler_number, room.travelers.size, room.travelers.size)
                    .lowercase(Locale.getDefault()),
                context.resources.getQuantityString(R.plurals.no_of_nights, room.nightCount, room.nightCount)
            )
        // The click sends the offer bound at this index, captured when the row was last bound.
        roomView.selectRoom.setOnClickListener {
            listener.onOfferSelected(offers[position])
        }

        val policies = offers[position].approvalReasons
        // Rows from a previously bound offer are cleared first, so binding the same holder again
        // does not duplicate them.
        roomView.companyPoliciesList.removeAllViews()
        // When there are no approval reasons, one placeholder row is shown with the out-of-policy
        // label and a dash as its value.
        if (policies.isNullOrEmpty()) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy, null, false)
            item.findViewById<TextView>(R.id.label_out_of_policy).text = context.getString(R.string.out_of_policy)
            item.findViewById<TextView>(R.id.out_of_policy_text).text = "  -  "
            roomView.companyPoliciesList.addView(item)
        } else {
            policies.forEach { policy ->
                val policyItem = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy, null, false)
                // A budget guideline shows the per-night label and a maximum price formatted from
                // `guidelineValue`.
                if (policy.type == Guidelines.APPROVAL_BUDGET.status) {
                    policyItem.findViewById<TextView>(R.id.label_out_of_policy).text =
                        context.getString(R.string.budget_per_night)
                    policyItem.findViewById<TextView>(R.id.out_of_policy_text).text =
                        String.format(
                            context.resources.getString(R.string.max),
                            FormatPrice.format(context.resources, policy.guidelineValue.toDouble())
                        )
                } else {
                    // For other types, `getGuidelineResources` maps the type and value to a pair
                    // of resource ids. Each half is applied only if it is non-null; otherwise that
                    // field keeps the text it has in the inflated layout.
                    val guidelineResource = Guidelines.getGuidelineResources(policy.type, policy.guidelineValue)
                    guidelineResource.first?.let {
                        policyItem.findViewById<TextView>(R.id.label_out_of_policy).text =
                            context.getString(it.toInt())
                    }
                    guidelineResource.second?.let {
                        policyItem.findViewById<TextView>(R.id.out_of_policy_text).text =
                            context.getString(it.toInt())
                    }
                }
                roomView.companyPoliciesList.addView(policyItem)
            }
        }
    }

    /**
     * The holder is nullable, so every field access is safe-called and a null holder leaves
     * nothing bound.
     */
    private fun populateHeaderView(headerView: ViewHolderHeader?) {
        headerView?.hotelName?.text = room.name
        headerView?.guestNo?.text = context.resources.getQuantityString(
            R.plurals.noOfGuests,
            room.maxPersons,
            room.maxPersons
        )
        headerView?.roomType?.text = room.roomType
        headerView?.galleryButton?.setOnClickListener {
            // When `imageUrls` is null, tapping the gallery button does nothing.
            room.imageUrls?.let { it1 -> listener.onGalleryClick(it1) }
        }
        // Only the first image URL is loaded, and null is passed when the list is null or empty.
        loadImage(
            picasso,
            room.imageUrls?.firstOrNull(),
            headerView?.roomImage
        )
        headerView?.backButton?.setOnClickListener {
            listener.onBackPressed()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER_TYPE
        } else {
            OFFER_TYPE
        }
    }

    /**
     * Looks up the header's child views once, when the holder is created, so binding does not
     * search for them again.
     */
    class ViewHolderHeader(view: View) : RecyclerView.ViewHolder(view) {
        val hotelName: TextView = view.findViewById(R.id.text_hotel_title)
        val guestNo: TextView = view.findViewById(R.id.text_guest_number)
        val roomType: TextView = view.findViewById(R.id.text_room_type)
        val backButton: ImageButton = view.findViewById(R.id.back_btn)
        val roomImage: ImageView = view.findViewById(R.id.image_view_room)
        val galleryButton: Button = view.findViewById(R.id.room_gallery_button)
    }

    /**
     * Caches the offer card's views. Price, discount and refundable are `ComposeView` hosts whose
     * content is set on each bind.
     */
    class ViewHolderOffer(roomView: View) : RecyclerView.ViewHolder(roomView) {
        val roomName: TextView = roomView.findViewById(R.id.room_name_offer)
        val roomDiscount: ComposeView = roomView.findViewById(R.id.room_discount)
        val refundable: ComposeView = roomView.findViewById(R.id.refundable_view)
        val breakfastIncluded: TextView = roomView.findViewById(R.id.breakfast_included)
        val roomPrice: ComposeView = roomView.findViewById(R.id.room_price_offer)
        val approval: TextView = roomView.findViewById(R.id.approval_offer)
        val selectRoom: Button = roomView.findViewById(R.id.select_offer)
        val labelTravelerAndNight: TextView = roomView.findViewById(R.id.label_total_amount)
        val totalPricePerPerson: TextView = roomView.findViewById(R.id.text_price_per_person)
        val companyPoliciesList: LinearLayout = roomView.findViewById(R.id.guideline_container)
        val arrow: ImageView = roomView.findViewById(R.id.arrow)
    }

    /**
     * Callbacks owned by the screen hosting the list: one per offer selection, gallery tap and
     * back tap.
     */
    interface OnSelectOfferListener {
        fun onOfferSelected(offer: Offer)
        fun onGalleryClick(listOfImages: List<String>)
        fun onBackPressed()
    }
}
