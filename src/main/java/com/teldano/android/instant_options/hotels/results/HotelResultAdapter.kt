/*
 * Shows hotel search results in a RecyclerView, with one row per hotel and a trailing load-more
 * footer once there are at least two results. The owner fills the list through updateData, which
 * appends only items not already present and stores the night count. The owner may also set a
 * reference point with updateLocation so that each row shows its distance. Binding reads list
 * entries by position, formats price, rating, stars and per-night cost, and passes clicks back
 * through OnLoadMoreClickListener. Both update methods and clearData call notifyDataSetChanged, so
 * every visible row is rebound after any change.
 */
package com.teldano.android.instant_options.hotels.results

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.custom_views.hotel.CompanyRatesCard
import com.teldano.android.custom_views.hotel.DiscountCard
import com.teldano.android.custom_views.hotel.HotelPriceWidget
import com.teldano.android.data.models.Data
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.loadImage
import java.util.Locale

class HotelResultAdapter(
    val context: Context,
    val list: ArrayList<Data>,
    val listener: OnLoadMoreClickListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the divisor with the room count for the per-night price and in the nights plural. It
     * stays 0 until updateData is called.
     */
    private var noOfNights: Int = 0
    /**
     * Stays null until updateLocation sets it; while null, binding leaves the distance text
     * untouched.
     */
    private var location: LatLng? = null

    private var picasso: Picasso = Picasso.get()

    companion object {
        const val ITEM_ROOM = 0
        const val ITEM_LOAD_MORE = 1
    }

    /**
     * Appends rather than replaces, skipping items for which contains reports a match. For
     * example, list [A, B] updated with [B, C] becomes [A, B, C].
     */
    fun updateData(items: List<Data>, noOfNights: Int) {
        items.forEach {
            if (!list.contains(it)) {
                list.add(it)
            }
        }
        this.noOfNights = noOfNights
        notifyDataSetChanged()
    }

    /**
     * The night count and location are kept, so a later updateData only needs to supply new items.
     */
    fun clearData() {
        list.clear()
        notifyDataSetChanged()
    }

    // The position right after the last hotel is the "load more" footer
    override fun getItemViewType(position: Int): Int {
        // A single result never gets a footer, which matches getItemCount returning the plain size
        // in that case.
        return when {
            list.size == 1 -> ITEM_ROOM
            position == list.size -> ITEM_LOAD_MORE
            else -> ITEM_ROOM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(context)
        when (viewType) {
            ITEM_ROOM -> {
                val view = inflater.inflate(R.layout.hotel_item, parent, false)
                viewHolder = HotelViewHolder(view)
            }

            ITEM_LOAD_MORE -> {
                val view = inflater.inflate(R.layout.footer_load_more, parent, false)
                viewHolder = LoadMoreViewHolder(view)
            }

            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }

        return viewHolder
    }

    // A footer row is added only when there is more than one result
    override fun getItemCount(): Int {
        // With three hotels the count is 4, and position 3 becomes the load-more footer.
        return if (list.size > 1) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_ROOM -> {
                val viewHolder = holder as HotelViewHolder
                // This position is also captured by the click listener below, so the click
                // resolves to the hotel bound here.
                val position = viewHolder.adapterPosition
                val data = list[position]
                // The number of travelers is used as the room count for both the label and the
                // per-night division.
                val nbrOfRooms = list[position].travelers.size

                viewHolder.name.text = list[position].hotel.name

                loadImage(picasso, list[position].hotel.images?.firstOrNull(), viewHolder.image)

                viewHolder.rating.text = list[position].hotel.reviewScore.toString()

                viewHolder.approvalTag.visibility =
                    list[position].approvalNeeded.toVisibility()

                // The company rates card is composed on every bind but is always hidden.
                viewHolder.companyRatesTag.setContent {
                    CompanyRatesCard()
                }
                viewHolder.companyRatesTag.visibility = View.GONE

                // A price of exactly 0.0 marks a hotel with no rooms, which swaps the room button
                // and discount tag for the no-rooms message.
                if (list[position].price == 0.0) {
                    viewHolder.showRooms.visibility = View.GONE
                    viewHolder.hotelPriceTag.visibility = View.GONE
                    viewHolder.noRoomsAvailable.visibility = View.VISIBLE
                } else {
                    // A missing discount counts as 0, which hides the discount tag and is passed
                    // to the price widget as 0.
                    val discount = list[position].geniusDiscountPercentage ?: 0.0

                    viewHolder.hotelPriceTag.setContent { DiscountCard(discount) }

                    if (discount <= 0.0) {
                        viewHolder.hotelPriceTag.visibility = View.GONE
                    } else {
                        viewHolder.hotelPriceTag.visibility = View.VISIBLE
                    }

                    viewHolder.price.setContent {
                        HotelPriceWidget(
                            price = list[position].price,
                            percent = discount,
                        )
                    }
                    viewHolder.showRooms.visibility = View.VISIBLE
                    // INVISIBLE keeps the message's layout space while hiding it, unlike GONE.
                    viewHolder.noRoomsAvailable.visibility = View.INVISIBLE
                }

                viewHolder.textRating.text = ParserUtils.displayTextRating(
                    context,
                    list[position].hotel.reviewScore,
                )

                // Any star count outside 1 to 5 gives 0, which sets no end drawable on the name.
                val drawableResId = when (list[position].hotel.stars) {
                    1 -> R.drawable.ic_one_star
                    2 -> R.drawable.ic_two_star
                    3 -> R.drawable.ic_three_star
                    4 -> R.drawable.ic_four_star
                    5 -> R.drawable.ic_five_star
                    else -> 0
                }

                viewHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0)

                // The no-offers callback fires only when the price is 0.0 and offers is null, so a
                // zero price that still has offers opens the details.
                viewHolder.showRooms.setOnClickListener {
                    if (list[position].price == 0.0 && list[position].offers == null) {
                        listener.onDisplayNoOffersAvailable()
                    } else {
                        listener.onDisplayHotelDetails(list[position])
                    }
                }

                location?.let {
                    val distance = SphericalUtil.computeDistanceBetween(
                        it,
                        LatLng(list[position].hotel.latitude!!.toDouble(),
                            list[position].hotel.longitude!!.toDouble())
                    )

                    // The distance comes back in metres and is shown as kilometres with one
                    // decimal; for example, 1500 m becomes "1.5".
                    viewHolder.distance.text =
                        String.format(context.resources.getString(R.string.hotel_distance),
                            String.format("%.1f", distance / 1000))
                }

                viewHolder.labelTravelerPricePerNight.text =
                    String.format(context.getString(R.string.for_traveleres_for_nights),
                        nbrOfRooms,
                        context.resources.getQuantityString(R.plurals.traveler_number,
                            nbrOfRooms,
                            nbrOfRooms).lowercase(Locale.getDefault()),
                        context.resources.getQuantityString(R.plurals.no_of_nights,
                            noOfNights,
                            noOfNights))

                viewHolder.labelTravelerPricePerNight.visibility =
                    (list[position].price == 0.0).toInvertedVisibility()
                viewHolder.pricePerNight.visibility =
                    (list[position].price == 0.0).toInvertedVisibility()
                viewHolder.price.visibility = (list[position].price == 0.0).toInvertedVisibility()

                // The total price is split across rooms and nights; for example, 600.0 for 2 rooms
                // and 3 nights gives 100.0 per night.
                viewHolder.pricePerNight.text =
                    String.format(context.getString(R.string.price_per_night),
                        FormatPrice.format(context.resources,
                            list[position].price / (nbrOfRooms * noOfNights)))
            }
            ITEM_LOAD_MORE -> {
                // The click listener is rebound on every bind, so each click triggers one
                // onLoadMore call on the listener.
                val viewHolder = holder as LoadMoreViewHolder
                viewHolder.loadMore.setOnClickListener {
                    listener.onLoadMore()
                }
            }
        }

    }

    /**
     * Passing null stops distance updates on later binds.
     */
    fun updateLocation(location: LatLng?) {
        this.location = location
        notifyDataSetChanged()
    }

    /**
     * Looks up every row view once, when the holder is created, so binding does no view searches.
     */
    class HotelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView: View = view
        val name: TextView = view.findViewById(R.id.hotel_name)
        val image: ImageView = view.findViewById(R.id.hotel_image)
        val rating: TextView = view.findViewById(R.id.hotel_rating)
        val textRating: TextView = view.findViewById(R.id.hotel_rating_text)
        val price: ComposeView = view.findViewById(R.id.hotel_price)
        val companyRatesTag: ComposeView = view.findViewById(R.id.company_rates_tag)
        val hotelPriceTag: ComposeView = view.findViewById(R.id.hotel_discount_tag)
        /**
         * The view is found as an AppCompatButton and stored as its Button supertype.
         */
        val showRooms: Button = view.findViewById<AppCompatButton>(R.id.display_rooms)
        val approvalTag: TextView = view.findViewById(R.id.approval)
        val distance: TextView = view.findViewById(R.id.text_distance)
        val noRoomsAvailable: TextView = view.findViewById(R.id.no_rooms_available)
        val pricePerNight: TextView = view.findViewById(R.id.price_per_night)
        val labelTravelerPricePerNight: TextView = view.findViewById(R.id.label_from)
    }

    class LoadMoreViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val loadMore: Button = view.findViewById<AppCompatButton>(R.id.load_more)

    }

    /**
     * Receives every user action from the adapter: opening a hotel, reporting that no offers
     * exist, and requesting more results.
     */
    interface OnLoadMoreClickListener {
        fun onDisplayHotelDetails(data: Data)
        fun onDisplayNoOffersAvailable()
        fun onLoadMore()
    }
}
