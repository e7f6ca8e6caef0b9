/*
 * Drives a RecyclerView that shows a hotel approval request: a fixed header block, the selected
 * hotel, an optional reason row, and then each hotel option that was not chosen. getItemCount and
 * getItemViewType both work out the row layout from approvalData, so they must stay in step. The
 * row count depends on notSelectedOptions and on whether an approval or reject reason exists, and
 * each row type is mapped from its position. onBindViewHolder calls the base implementation first,
 * then fills the hotel-specific rows, using populateHotelOption for both the selected and the
 * unselected hotels.
 */
package com.teldano.android.approvals.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.HotelSelection
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.custom_views.hotel.HotelNoPriceView
import com.teldano.android.utils.loadImage
import com.teldano.android.utils.TimeUtils

/**
 * Overrides the base adapter's context, data and listener properties; getItemCount and
 * getItemViewType read approvalData again on each call.
 */
class HotelApprovalAdapter(
        override val context: Context,
        override var approvalData: ApprovalData,
        override var listener: OnItemClickListener,
) : BaseApprovalAdapter(context, approvalData, listener) {
    /**
     * Sets the inherited picasso instance that populateHotelOption passes to loadImage;
     * Picasso.get() returns the shared singleton.
     */
    init {
        picasso = Picasso.get()
    }

    /**
     * Only types 2 (the selected hotel) and 7 (an unselected hotel) are built here, both from the
     * same hotel-details layout; any other type throws.
     */
    override fun checkViewType(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            2,
            7 -> {
                ViewHolderHotel(LayoutInflater.from(context).inflate(
                        R.layout.item_approval_hotel_details,
                        parent,
                        false)
                )
            }
            else -> {
                throw Exception("viewType $viewType not supported")
            }
        }
    }

    /**
     * Eight rows when there are no unselected options, otherwise the option count plus nine, plus
     * one when either reason is present. Example: three options and a reject reason give 3 + 9 + 1
     * = 13 rows.
     */
    override fun getItemCount(): Int {
        return if (approvalData.notSelectedOptions.isNullOrEmpty()) {
            MIN_ITEM_COUNT
        } else {
            approvalData.notSelectedOptions.size + MAX_ITEM_COUNT
        } + if (approvalData.approvalInfo.approvalReason.isNullOrEmpty()
                && approvalData.approvalInfo.rejectReason.isNullOrEmpty()
        ) {
            0
        } else {
            1
        }
    }

    /**
     * From position 8 on, the reason row shifts later rows down by one. With a reason, 8 is type
     * 3, 9 is type 6 and 10 onward are type 7. Without one, 8 is type 6 and 9 onward are type 7.
     * Either way, the number of type 7 rows equals notSelectedOptions.size.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1, 2, 3 -> 1
            4 -> 4
            5 -> 5
            6 -> 2
            7 -> 8
            8 -> {
                return if (approvalData.approvalInfo.approvalReason.isNullOrEmpty()
                        && approvalData.approvalInfo.rejectReason.isNullOrEmpty()
                ) {
                    6
                } else {
                    3
                }
            }
            9 -> {
                return if (approvalData.approvalInfo.approvalReason.isNullOrEmpty()
                        && approvalData.approvalInfo.rejectReason.isNullOrEmpty()
                ) {
                    7
                } else {
                    6
                }
            }
            else -> 7
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast requires selectedOption to be a HotelSelection and throws otherwise; it runs
        // for every row, not only the rows that use it.
        val selection = approvalData.selectedOption as HotelSelection

        when (holder.itemViewType) {
            0 -> {
                (holder as ViewHolderIcon).icon.setImageResource(R.drawable.ic_hotel_24_px)
            }
            1 -> {
                // Type 1 covers three positions, so the position decides which label and value to
                // show.
                when (position) {
                    WHERE_LABEL_INDEX -> {
                        (holder as ViewHolderInfo).label.text =
                                context.resources.getString(R.string.where)
                        holder.info.text = selection.city
                    }
                    DATES_LABEL_INDEX -> {
                        (holder as ViewHolderInfo).label.text =
                                context.resources.getString(R.string.dates)
                        holder.info.text =
                                TimeUtils.getHotelApprovalTimeHotel(selection.startDate,
                                        selection.stopDate)
                    }
                    TRAVELERS_LABEL_INDEX -> {
                        // The plural label counts every traveller, but the value lists only
                        // travellers with a non-null fullName, one per line. For example, three
                        // travellers with one unnamed give the three-traveller label above two
                        // names.
                        val travelersCount = approvalData.travellers.size
                        (holder as ViewHolderInfo).label.text =
                                context.resources.getQuantityString(R.plurals.traveler_number,
                                        travelersCount, travelersCount)
                        holder.info.text =
                                approvalData.travellers.filter { it.fullName != null }
                                        .joinToString("\n") { it.fullName!! }
                    }
                }
            }
            2 -> {
                populateHotelOption(holder as ViewHolderHotel, selection)
            }
            4 -> {
                val requestVH = holder as ViewHolderRequest
                requestVH.whoRequested.text = approvalData.customerName

                requestVH.whenRequestWasMade.text =
                        TimeUtils.elapseTime(context, selection.selectedDate)
            }
            // With three options and no reason, itemCount is 12, so position 9 maps to 3 - 12 + 9
            // = 0 and position 11 maps to 2.
            7 -> {
                // Not-selected options fill the last positions of the list
                val selectedHotel = approvalData.notSelectedOptions[approvalData.notSelectedOptions.size - itemCount + position] as HotelSelection

                populateHotelOption(holder as ViewHolderHotel, selectedHotel)
            }
        }
    }

    /**
     * Shared by the selected row and each unselected row, so a click reports whichever selection
     * that row shows.
     */
    private fun populateHotelOption(holder: ViewHolderHotel, selection: HotelSelection) {
        holder.name.text = selection.details.title
        holder.rating.text = selection.stars
        val guests = context.resources.getQuantityString(R.plurals.guests_count,
                selection.passengerCount,
                selection.passengerCount)
        val rooms = context.resources.getQuantityString(R.plurals.no_of_rooms,
                selection.roomCount,
                selection.roomCount)
        holder.info.text =
                "${TimeUtils.getHotelApprovalTime(selection.startDate, selection.stopDate)} \u2022 $guests, $rooms"
        // Null when there are no images or any link in the chain is null; that null is passed to
        // loadImage as is.
        val url = selection.details.images.firstOrNull()?.views?.main?.url

        loadImage(picasso, url, holder.hotelImage)

        holder.itemView.setOnClickListener {
            listener.onItemClick(selection)
        }
        // Both branches set companyRateIv visibility because RecyclerView reuses holders, and a
        // row would otherwise keep the state of the hotel it showed before. A price of zero or
        // less shows the company-rates text with the Compose HotelNoPriceView.
        if (selection.price > 0f) {
            holder.price.text = FormatPrice.format(context.resources, selection.price.toDouble())
            holder.companyRateIv.visibility = View.GONE
        } else {
            holder.price.text = context.getString(R.string.company_rates_text)
            holder.companyRateIv.setContent {
                HotelNoPriceView()
            }
            holder.companyRateIv.visibility = View.VISIBLE
        }
        holder.totalAmountOfNights.text =
                context.resources.getQuantityString(R.plurals.total_amount_for_x_nights,
                        selection.nightCount,
                        selection.nightCount)
    }

    /**
     * Looks up the hotel row's views once per holder; info reads the hotel_rating_text view, and
     * companyRateIv is filled with Compose content only when there is no price.
     */
    class ViewHolderHotel(view: View) : RecyclerView.ViewHolder(view) {

        val name: TextView = view.findViewById(R.id.hotel_name)
        val rating: TextView = view.findViewById(R.id.hotel_rating)
        val info: TextView = view.findViewById(R.id.hotel_rating_text)
        val price: TextView = view.findViewById(R.id.hotel_price)
        val hotelImage: ImageView = view.findViewById(R.id.hotel_image)
        val totalAmountOfNights: TextView = view.findViewById(R.id.total_amount_for_x_nights)
        val companyRateIv: ComposeView = view.findViewById(R.id.company_rate_iv)

    }

    companion object {
        /**
         * MIN_ITEM_COUNT covers positions 0 to 7, and MAX_ITEM_COUNT adds position 8; getItemCount
         * adds the reason row separately.
         */
        const val MIN_ITEM_COUNT = 8
        const val MAX_ITEM_COUNT = 9
        /**
         * Positions of the three rows that getItemViewType maps to type 1.
         */
        const val WHERE_LABEL_INDEX = 1
        const val DATES_LABEL_INDEX = 2
        const val TRAVELERS_LABEL_INDEX = 3
    }
}
