/*
 * Fills a RecyclerView with one car approval request. Fixed rows come first: the icon, pickup
 * location, dates, travellers, the requester and the chosen car. Optional reason rows follow, then
 * a title and one row for each car option that was not chosen. getItemCount and getItemViewType
 * derive this layout from ApprovalData. onBindViewHolder calls the base binding first and then
 * fills the car-specific rows. getItemCount also sets staticItemCount, which onBindViewHolder uses
 * to map rows to unselected options, so binding depends on counting having run first.
 */
package com.teldano.android.approvals.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.CarSelection
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.details.common.CarProvider
import com.teldano.android.utils.loadImage
import com.teldano.android.utils.TimeUtils

/**
 * Casts approvalData.selectedOption and every unselected option it reads to CarSelection, so it
 * expects car data only; any other type fails with a ClassCastException.
 */
class CarApprovalAdapter(
    override val context: Context,
    override var approvalData: ApprovalData,
    override var listener: BaseApprovalAdapter.OnItemClickListener
) : BaseApprovalAdapter(context, approvalData, listener) {

    /**
     * Sets the inherited picasso field to the Picasso singleton, which loadCarOption passes to
     * loadImage for every car image.
     */
    init {
        picasso = Picasso.get()
    }

    /**
     * Count of rows before the unselected options, not counting their title row. It starts at 9,
     * and getItemCount lowers it to 8 when neither an approval nor a reject reason exists.
     */
    private var staticItemCount = MAX_ITEM_COUNT

    companion object {
        const val MIN_ITEM_COUNT = 8
        const val MAX_ITEM_COUNT = 9

        /**
         * Header rows shown as label and info pairs; getItemViewType and onBindViewHolder both use
         * these positions.
         */
        const val FROM_LABEL_INDEX = 1
        const val DATES_LABEL_INDEX = 2
        const val TRAVELERS_LABEL_INDEX = 3
    }

    /**
     * 8 fixed rows, or 9 when unselected options exist, plus one per option. One fewer without an
     * approval or a reject reason, one more when the selection has approval reasons. Example: reason present
     * and 2 options gives 9 + 2 = 11.
     */
    override fun getItemCount(): Int {
        var size = when {
            approvalData.notSelectedOptions.isNullOrEmpty() -> MIN_ITEM_COUNT
            else -> MAX_ITEM_COUNT + approvalData.notSelectedOptions.size
        }
        if (approvalData.approvalInfo.approvalReason.isNullOrEmpty() &&
            approvalData.approvalInfo.rejectReason.isNullOrEmpty()) {
            staticItemCount = MIN_ITEM_COUNT
            size--
        }
        // A null approvalReasons counts as empty here, because the safe call yields null and null
        // is not equal to true.
        if ((approvalData.selectedOption as CarSelection).approvalReasons?.isNotEmpty() == true) {
            size++
        }
        return size
    }

    /**
     * Rows 1 to 3 share the info view type. Rows 8 and 9 switch type on the reasons, and every later
     * row is an unselected option.
     */
    override fun getItemViewType(position: Int): Int {
        // Row 6 is the selected car, type 2. Types 2 and 7 are the only ones this class's
        // checkViewType builds.
        return when (position) {
            0 -> 0
            FROM_LABEL_INDEX,
            DATES_LABEL_INDEX,
            TRAVELERS_LABEL_INDEX -> 1
            4 -> 4
            5 -> 5
            6 -> 2
            7 -> 8
            MAX_ITEM_COUNT - 1 -> {
                // 6 only when there is neither an approval nor a reject reason
                when {
                    approvalData.approvalInfo.approvalReason.isNullOrEmpty() ->
                        when {
                            approvalData.approvalInfo.rejectReason.isNullOrEmpty() -> 6
                            else -> 3
                        }
                    else -> 3
                }
            }
            MAX_ITEM_COUNT -> {
                // After a reason row comes the title of the unselected options (6)
                when {
                    approvalData.approvalInfo.approvalReason.isNullOrEmpty() &&
                            approvalData.approvalInfo.rejectReason.isNullOrEmpty() -> 7
                    else -> 6
                }
            }
            else -> 7
        }
    }

    /**
     * Builds the holder for car rows, used for both the selected option (2) and unselected options
     * (7); any other type passed here throws.
     */
    override fun checkViewType(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        when (viewType) {
            2,
            7 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_approval_car, parent, false)
                return ViewHolderCar(view)
            }
            else -> throw Exception("viewType $viewType not supported")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Runs the base binding before the car branches below, so types without a branch here are
        // left as the base set them.
        super.onBindViewHolder(holder, position)
        val selection = approvalData.selectedOption as CarSelection
        when (holder.itemViewType) {
            0 -> {
                (holder as ViewHolderIcon).icon.setImageResource(R.drawable.ic_car_approval)
            }
            1 -> {
                when (position) {
                    FROM_LABEL_INDEX -> {
                        (holder as ViewHolderInfo).apply {
                            label.text = context.resources.getString(R.string.from)
                            info.text = selection.startLocation
                        }
                    }
                    DATES_LABEL_INDEX -> {
                        (holder as ViewHolderInfo).apply {
                            label.text = context.resources.getString(R.string.dates)
                            info.text = TimeUtils.getHotelApprovalTimeHotel(selection.startDate, selection.stopDate)
                        }
                    }
                    TRAVELERS_LABEL_INDEX -> {
                        val travelers = approvalData.travellers
                        (holder as ViewHolderInfo).apply {
                            // The plural count includes every traveller, but the info text lists
                            // only those with a full name, one per line. Example: with three
                            // travellers, one of them unnamed, the label is for 3 and the info
                            // shows two lines.
                            label.text = context.resources.getQuantityString(
                                R.plurals.traveler_number,
                                travelers.size,
                                travelers.size
                            )
                            info.text = travelers.filter { it.fullName != null }.joinToString("\n") { it.fullName!! }
                        }
                    }
                }
            }
            4 -> {
                (holder as ViewHolderRequest).also {
                    it.whoRequested.text = approvalData.customerName
                    it.whenRequestWasMade.text = TimeUtils.elapseTime(context, selection.selectedDate)
                }
            }
            2 -> {
                loadCarOption(holder as ViewHolderCar, selection)
            }
            7 -> {
                // The options follow the title row. Example: with staticItemCount 9, row 10 shows unselected option 0.
                val index = position - staticItemCount - 1
                // Example with no reasons: staticItemCount is 8, row 8 is the title, and row 9
                // gives index 0.
                val not = approvalData.notSelectedOptions[index] as CarSelection
                loadCarOption(holder as ViewHolderCar, not)
            }
        }
    }

    private fun loadCarOption(
        holder: ViewHolderCar,
        carSelection: CarSelection
    ) {
        loadImage(
            picasso = picasso,
            url = carSelection.info.carImageURL, imageView = holder.image
        )
        holder.model.text = carSelection.info.carModel
        // The provider may be null, and then both the text and the colour lookup receive null. The
        // background is mutated before it is tinted, so other views that share the same drawable
        // keep their colour.
        holder.provider.text = carSelection.info.provider?.provider
        (holder.provider.background.mutate() as GradientDrawable).setColor(
            ContextCompat.getColor(
                context,
                CarProvider.getProviderColor(carSelection.info.provider?.provider)
            )
        )
        holder.timeInterval.text = TimeUtils.getHotelApprovalTime(carSelection.startDate, carSelection.stopDate)
        holder.price.text = FormatPrice.format(context.resources, carSelection.price.toDouble())
        // Each bind replaces the listener, so a recycled holder reports the option it currently
        // shows.
        holder.itemView.setOnClickListener {
            listener.onItemClick(carSelection)
        }
    }

    /**
     * Finds the car row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    class ViewHolderCar(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<View>(R.id.photo) as ImageView
        val model = view.findViewById<View>(R.id.title) as TextView
        val provider = view.findViewById<View>(R.id.via) as TextView
        val timeInterval = view.findViewById<View>(R.id.timeInterval) as TextView
        val price = view.findViewById<View>(R.id.price) as TextView
    }

}
