/*
 * Shows a chat conversation in a RecyclerView, turning each SendBirdMessage into a text bubble, a
 * selectable travel option list, an ancillary offer, a pass, a feedback survey or an
 * invalid-message bubble. getItemViewType classifies a row from its customType, url and JSON data
 * and returns an ItemType ordinal. onCreateViewHolder maps that ordinal back to a layout and
 * holder, and onBindViewHolder parses the same JSON again with Gson to give the holder its models
 * and callbacks. addMessages merges incoming messages by requestId or messageId, and
 * insertOrUpdateNewItem keeps inserted rows ordered from the largest createdAt at index 0. A row's
 * date header and time stamp depend on the row after it, so both are worked out from that
 * neighbour at bind time, and user actions leave through OnChatInteractionListener.
 */
package com.teldano.android.chat

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldano.android.R
import com.teldano.android.approvals.data.MessageSurvey
import com.teldano.android.chat.cells.options.ancillary.CarAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.FlightAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.HotelAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.TrainAncillariesOptionModel
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCar
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlight
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.sendbird.room.Status
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils

import java.util.Date

/**
 * Adapter over a caller-owned mutable list that addMessages changes in place and every callback
 * reads by position, so the list must not change without a matching notify call; username is
 * handed to the option and NPS holders.
 */
@SuppressLint("NotifyDataSetChanged", "TimberExceptionLogging")
class ChatAdapter(
    val context: Context,
    var list: MutableList<SendBirdMessage>,
    var username: String,
    val listener: OnChatInteractionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gson needs a full generic Type to build ArrayList elements of the right class; the four
     * tokens are built once per adapter and reused by getItemViewType and onBindViewHolder.
     */
    private val trainListType = TypeToken
        .getParameterized(ArrayList::class.java, VoyaTrain::class.java).type
    private val hotelListType = TypeToken
        .getParameterized(ArrayList::class.java, VoyaHotel::class.java).type
    private val carListType = TypeToken
        .getParameterized(ArrayList::class.java, VoyaCar::class.java).type
    private val flightListType = TypeToken
        .getParameterized(ArrayList::class.java, VoyaFlight::class.java).type

    private val gson = Gson()

    /**
     * Feedback status per survey uuid, which the adapter only reads: while an NPS row's uuid has
     * no entry, every bind of that row calls onCheckFeedbackStatus again, and whatever is found,
     * null included, is passed to ViewHolderNPS.
     */
    val uuidToStatusMap: HashMap<String, String> = hashMapOf()

    /**
     * Callbacks out of the chat list. The adapter calls onSelectWidget, onReloadWidget,
     * restorePosition and onCheckFeedbackStatus itself; the listener is also passed to the pass,
     * Voya text and NPS holders.
     */
    interface OnChatInteractionListener {
        fun onDisplayBoardingPass(byteArray: ByteArray?)
        fun onSelectWidget(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?)
        fun onReloadWidget(position: Int, message: SendBirdMessage)
        // addMessages calls this with the new list size after any batch of more than one message.
        fun restorePosition(itemSize: Int)
        fun onClickForFeedback(uuid: String)
        fun onCheckFeedbackStatus(uuid: String)
        fun onApprovalTaskClick(approvalTaskId: Long?)
    }

    /**
     * Holder for the item_title layout, created for every ItemType that onCreateViewHolder does
     * not list, which is FILE_SELECTION only; onBindViewHolder has no branch for it, so its header
     * text stays as inflated.
     */
    class ViewHolderHeader(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.header_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses the ordinal from getItemViewType; an out-of-range value falls back to
        // UNKNOWN_SELECTION and so gets the invalid-message bubble.
        val itemType = ItemType.values().getOrNull(viewType) ?: ItemType.UNKNOWN_SELECTION

        // All eight option and ancillary types share options_cell; the four base types get a
        // holder per product, while the four ancillary types share ViewHolderAncillaries, which
        // works out the product again at bind time.
        return when (itemType) {
            ItemType.FLIGHT_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderFlight(view, username)
            }
            ItemType.TRAIN_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderTrain(view, username)
            }
            ItemType.CAR_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderCar(view, username)
            }
            ItemType.HOTEL_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderHotel(view, username)
            }
            ItemType.FLIGHT_ANCILLARY_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderAncillaries(view, username)
            }
            ItemType.TRAIN_ANCILLARY_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderAncillaries(view, username)
            }
            ItemType.CAR_ANCILLARY_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderAncillaries(view, username)
            }
            ItemType.HOTEL_ANCILLARY_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.options_cell, parent, false)
                ViewHolderAncillaries(view, username)
            }
            ItemType.TEXT_ME_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_you, parent, false)
                ViewHolderText(view)
            }
            ItemType.TEXT_VOYA_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_voya, parent, false)
                ViewHolderVoyaText(view)
            }
            ItemType.PKPASS_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.pkpass_message, parent, false)
                ViewHolderPass(view)
            }
            ItemType.NPS_SELECTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.cell_feedback, parent, false)
                ViewHolderNPS(view)
            }
            // Unsupported, corrupt and unknown rows reuse the Voya text holder; onBindViewHolder
            // tells them apart from real Voya text by view type and shows the invalid-message
            // string instead.
            ItemType.UNSUPPORTED_SELECTION,
            ItemType.CORRUPT_SELECTION,
            ItemType.UNKNOWN_SELECTION,
            -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_voya, parent, false)
                ViewHolderVoyaText(view)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_title, parent, false)
                ViewHolderHeader(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is tested top to bottom, so a customType is matched against the option groups
        // first and the exact UNSUPPORTED, CORRUPT and FILE names before TEXT. This parses the
        // row's JSON on every call, and onBindViewHolder and displayTime call it too.
        val customType = list[position].customType
        val itemType = when {
            // Option rows: no url means CORRUPT; no data means the plain type, whose holder then
            // shows the reload control; otherwise the first parsed entry decides. One flight with
            // ancillaries [] gives FLIGHT_SELECTION, a non-empty list gives
            // FLIGHT_ANCILLARY_SELECTION, and an empty JSON array makes first() throw, which the
            // catch turns into CORRUPT_SELECTION.
            FLIGHT_OPTIONS.contains(customType) -> {
                when {
                    list[position].url == null -> {
                        ItemType.CORRUPT_SELECTION
                    }
                    else -> {
                        if (list[position].data != null) {
                            try {
                                val segments = gson.fromJson<List<VoyaFlight>>(String(list[position].data!!), flightListType)
                                if (segments.first().ancillaries.isNullOrEmpty()) {
                                    ItemType.FLIGHT_SELECTION
                                } else {
                                    ItemType.FLIGHT_ANCILLARY_SELECTION
                                }
                            } catch (e: Exception) {
                                ItemType.CORRUPT_SELECTION
                            }
                        } else {
                            ItemType.FLIGHT_SELECTION
                        }
                    }
                }
            }
            // This branch and the train and car branches below repeat the flight rules, each
            // parsing its own payload type.
            HOTEL_OPTIONS.contains(customType) -> {
                when {
                    list[position].url == null -> {
                        ItemType.CORRUPT_SELECTION
                    }
                    else -> {
                        if (list[position].data != null) {
                            try {
                                val segments = gson.fromJson<List<VoyaHotel>>(String(list[position].data!!), hotelListType)
                                if (segments.first().ancillaries.isNullOrEmpty()) {
                                    ItemType.HOTEL_SELECTION
                                } else {
                                    ItemType.HOTEL_ANCILLARY_SELECTION
                                }
                            } catch (e: Exception) {
                                ItemType.CORRUPT_SELECTION
                            }
                        } else {
                            ItemType.HOTEL_SELECTION
                        }
                    }
                }
            }
            TRAIN_OPTIONS.contains(customType) -> {
                when {
                    list[position].url == null -> {
                        ItemType.CORRUPT_SELECTION
                    }
                    else -> {
                        if (list[position].data != null) {
                            try {
                                val segments = gson.fromJson<List<VoyaTrain>>(String(list[position].data!!), trainListType)
                                if (segments.first().ancillaries.isNullOrEmpty()) {
                                    ItemType.TRAIN_SELECTION
                                } else {
                                    ItemType.TRAIN_ANCILLARY_SELECTION
                                }
                            } catch (e: Exception) {
                                ItemType.CORRUPT_SELECTION
                            }
                        } else {
                            ItemType.TRAIN_SELECTION
                        }
                    }
                }
            }
            CAR_OPTIONS.contains(customType) -> {
                when {
                    list[position].url == null -> {
                        ItemType.CORRUPT_SELECTION
                    }
                    else -> {
                        if (list[position].data != null) {
                            try {
                                val segments = gson.fromJson<List<VoyaCar>>(String(list[position].data!!), carListType)
                                if (segments.first().ancillaries.isNullOrEmpty()) {
                                    ItemType.CAR_SELECTION
                                } else {
                                    ItemType.CAR_ANCILLARY_SELECTION
                                }
                            } catch (e: Exception) {
                                ItemType.CORRUPT_SELECTION
                            }
                        } else {
                            ItemType.CAR_SELECTION
                        }
                    }
                }
            }
            // Pass rows are classified by customType alone, with no url or data check.
            PKPASS.contains(customType) -> {
                ItemType.PKPASS_SELECTION
            }
            // Survey rows: no url, a parse failure or a null result from fromJson give CORRUPT;
            // absent data still counts as NPS_SELECTION, but onBindViewHolder then skips binding
            // that holder.
            NPS.contains(customType) -> {
                when {
                    list[position].url == null -> ItemType.CORRUPT_SELECTION
                    else -> {
                        if (list[position].data != null) {
                            try {
                                val segments = gson.fromJson<MessageSurvey>(String(list[position].data!!), MessageSurvey::class.java)
                                segments?.let {
                                    ItemType.NPS_SELECTION
                                } ?: ItemType.CORRUPT_SELECTION
                            } catch (e: Exception) {
                                ItemType.CORRUPT_SELECTION
                            }
                        } else {
                            ItemType.NPS_SELECTION
                        }
                    }
                }
            }
            customType == UNSUPPORTED -> {
                ItemType.UNSUPPORTED_SELECTION
            }
            customType == CORRUPT -> {
                ItemType.CORRUPT_SELECTION
            }
            customType == FILE -> {
                ItemType.FILE_SELECTION
            }
            // Text rows split by sender: isMe picks the user's bubble, any other sender the Voya
            // bubble.
            TEXT.contains(customType) -> {
                when {
                    list[position].isMe -> {
                        ItemType.TEXT_ME_SELECTION
                    }
                    else -> {
                        ItemType.TEXT_VOYA_SELECTION
                    }
                }
            }
            else -> {
                ItemType.UNKNOWN_SELECTION
            }
        }
        // The ordinal is the view type, and onCreateViewHolder turns it back with
        // ItemType.values(), so both sides must read the same enum.
        return itemType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was chosen from this row's view type, so each branch relies on what
        // getItemViewType already checked for the same row.
        val item = list[position]

        // Row position + 1 is the older neighbour; the last row has none, so it always gets a
        // relative span such as "3 days ago" instead of a day-change check.
        val headerDate = when {
            position + 1 <= list.size - 1 -> checkIfShowDate(item, list[position + 1])
            else -> DateUtils.getRelativeTimeSpanString(item.createdAt).toString()
        }

        when (holder) {
            is ViewHolderFlight -> {
                // With data, the options become option models and the saved choice is restored
                // from metadata through getMappingFromOptionState; without data, the holder shows
                // a reload control whose callback looks up the row's position at tap time.
                if (list[position].data != null) {
                    val flightList = gson.fromJson<List<VoyaFlight>>(String(list[position].data!!), flightListType)
                    // The click object forwards selections to OnChatInteractionListener and keeps
                    // scroll requests inside this holder; the train, car, hotel and ancillary
                    // branches build the same object.
                    holder.bind(
                        flightList.map { VoyaFlightOptionModel(it) },
                        ParserUtils.getMappingFromOptionState(list[position].metadata),
                        item.createdAt,
                        object : OnWidgetClickListener {
                            override fun onWidgetClick(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
                                listener.onSelectWidget(selectedIndex, options, mapping)
                            }

                            override fun onScrollToPosition(index: Int) {
                                holder.scrollToPosition(index)
                            }
                        },
                        headerDate
                    )
                } else {
                    holder.bindReloadWidget({ reloadWidgetOf(holder) }, item.createdAt, headerDate)
                }
            }
            is ViewHolderTrain -> {
                if (list[position].data != null) {
                    val trainList = gson.fromJson<List<VoyaTrain>>(String(list[position].data!!), trainListType)
                    holder.bind(
                        trainList.map { VoyaTrainOptionModel(it) },
                        ParserUtils.getMappingFromOptionState(list[position].metadata),
                        item.createdAt,
                        object : OnWidgetClickListener {
                            override fun onWidgetClick(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
                                listener.onSelectWidget(selectedIndex, options, mapping)
                            }

                            override fun onScrollToPosition(index: Int) {
                                holder.scrollToPosition(index)
                            }
                        },
                        headerDate
                    )
                } else {
                    holder.bindReloadWidget({ reloadWidgetOf(holder) }, item.createdAt, headerDate)
                }
            }
            is ViewHolderCar -> {
                if (list[position].data != null) {
                    val carList = gson.fromJson<List<VoyaCar>>(String(list[position].data!!), carListType)
                    holder.bind(
                        carList.map { VoyaCarOptionModel(it) },
                        ParserUtils.getMappingFromOptionState(list[position].metadata),
                        item.createdAt,
                        object : OnWidgetClickListener {
                            override fun onWidgetClick(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
                                listener.onSelectWidget(selectedIndex, options, mapping)
                            }

                            override fun onScrollToPosition(index: Int) {
                                holder.scrollToPosition(index)
                            }
                        },
                        headerDate
                    )
                } else {
                    holder.bindReloadWidget({ reloadWidgetOf(holder) }, item.createdAt, headerDate)
                }
            }
            is ViewHolderHotel -> {
                if (list[position].data != null) {
                    Log.d("ChatAdapter", "onBindViewHolder: ${String(list[position].data!!)}")
                    val hotelList = gson.fromJson<List<VoyaHotel>>(String(list[position].data!!), hotelListType)
                    holder.bind(
                        hotelList.map { VoyaHotelOptionModel(it) },
                        ParserUtils.getMappingFromOptionState(list[position].metadata),
                        item.createdAt,
                        object : OnWidgetClickListener {
                            override fun onWidgetClick(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
                                listener.onSelectWidget(selectedIndex, options, mapping)
                            }

                            override fun onScrollToPosition(index: Int) {
                                holder.scrollToPosition(index)
                            }
                        },
                        headerDate
                    )
                } else {
                    holder.bindReloadWidget({ reloadWidgetOf(holder) }, item.createdAt, headerDate)
                }
            }
            is ViewHolderAncillaries -> {
                // The four ancillary types share this holder, so the view type is computed again,
                // parsing the data, to pick the product. The !! on data and ancillaries rely on
                // getItemViewType returning an ancillary type only after data parsed and its first
                // entry had ancillaries. Only that first entry is shown, as a one-element option
                // list.
                when (ItemType.values()[getItemViewType(position)]) {
                    ItemType.FLIGHT_ANCILLARY_SELECTION -> {
                        val flightList = gson.fromJson<List<VoyaFlight>>(String(list[position].data!!), flightListType)
                        FlightAncillariesOptionModel(VoyaFlightOptionModel(flightList.first()), flightList.first().ancillaries!!)
                    }
                    ItemType.TRAIN_ANCILLARY_SELECTION -> {
                        val trainList = gson.fromJson<List<VoyaTrain>>(String(list[position].data!!), trainListType)
                        TrainAncillariesOptionModel(VoyaTrainOptionModel(trainList.first()), trainList.first().ancillaries!!)
                    }
                    ItemType.CAR_ANCILLARY_SELECTION -> {
                        val carList = gson.fromJson<List<VoyaCar>>(String(list[position].data!!), carListType)
                        CarAncillariesOptionModel(VoyaCarOptionModel(carList.first()), carList.first().ancillaries!!)
                    }
                    ItemType.HOTEL_ANCILLARY_SELECTION -> {
                        val hotelList = gson.fromJson<List<VoyaHotel>>(String(list[position].data!!), hotelListType)
                        HotelAncillariesOptionModel(VoyaHotelOptionModel(hotelList.first()), hotelList.first().ancillaries!!)
                    }
                    else -> null
                }?.let {
                    holder.bind(
                        listOf(it),
                        ParserUtils.getMappingFromOptionState(item.metadata),
                        item.createdAt,
                        object : OnWidgetClickListener {
                            override fun onWidgetClick(selectedIndex: Int, options: List<OptionModel>, mapping: HashMap<String, String>?) {
                                listener.onSelectWidget(selectedIndex, options, mapping)
                            }

                            override fun onScrollToPosition(index: Int) {
                                holder.scrollToPosition(index)
                            }
                        },
                        headerDate
                    )
                }
            }
            is ViewHolderPass -> {
                // Neighbouring Voya text and pass rows share one time stamp, shown only when the
                // next row is neither. For example, Voya text at 0, a pass at 1 and the user's
                // text at 2 give false at 0 and true at 1.
                val displayTime = displayTime(position, listOf(ItemType.TEXT_VOYA_SELECTION, ItemType.PKPASS_SELECTION))
                holder.bind(item.createdAt, displayTime, item.data, listener)
            }
            is ViewHolderText -> {
                val displayTime = displayTime(position, ItemType.TEXT_ME_SELECTION)
                // The message must be non-null here; the fourth argument is true only when status
                // equals the name of Status.ADDED.
                holder.bind(item.message!!, item.createdAt, displayTime, item.status == Status.ADDED.name, headerDate)
            }
            is ViewHolderVoyaText -> {
                // Unsupported, corrupt and unknown rows also land in this holder. Only a real Voya
                // text row gets its metadata, approval task and booking reference; the others get
                // the invalid-message string, with true in the time-flag position and in the last
                // flag.
                if (getItemViewType(position) == ItemType.TEXT_VOYA_SELECTION.ordinal) {
                    val metadata = ParserUtils.parseMetadata(item.metadata)
                    val displayTime = displayTime(position, listOf(ItemType.TEXT_VOYA_SELECTION, ItemType.PKPASS_SELECTION))
                    holder.bind(
                        item.message!!,
                        getApprovalTask(metadata),
                        metadata?.bookingReference,
                        item.createdAt,
                        displayTime,
                        headerDate,
                        false,
                        listener
                    )
                } else {
                    holder.bind(context.getString(R.string.this_message_is_invalid), null, null, item.createdAt, true, headerDate, true, listener)
                }
            }
            is ViewHolderNPS -> {
                val displayTime = displayTime(position, listOf(ItemType.TEXT_VOYA_SELECTION, ItemType.PKPASS_SELECTION))

                // The survey is parsed again only to get its uuid, which keys both the status
                // lookup and the feedback callbacks.
                if (list[position].data != null) {
                    val surveyObject = gson.fromJson<MessageSurvey>(String(list[position].data!!), MessageSurvey::class.java)
                    if (uuidToStatusMap[surveyObject.uuid] == null) {
                        listener.onCheckFeedbackStatus(surveyObject.uuid)
                    }
                    holder.bind(username, item.createdAt, displayTime, headerDate, surveyObject.uuid, uuidToStatusMap[surveyObject.uuid], listener)
                }
            }
        }
    }

    /**
     * Reloads the widget of the holder's row, read when the reload is tapped rather than at bind
     * time. A row that is leaving the list reloads nothing.
     */
    private fun reloadWidgetOf(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) listener.onReloadWidget(position, list[position])
    }

    /**
     * Yields the approval task id only when messageSubTypes contains APPROVAL_REQUESTED; null
     * metadata, null sub-types or an absent marker all give null.
     */
    private fun getApprovalTask(metadata: VoyaService.Metadata?): Long? {
        val hasApproval = metadata?.messageSubTypes?.contains(APPROVAL_REQUESTED) == true
        return if (hasApproval) {
            metadata?.approvalTaskId
        } else {
            null
        }
    }

    /**
     * True for the last row or when the next, older row has a different view type, so a run of the
     * user's messages shows the time only on its last row. Each call classifies the next row,
     * parsing its JSON if it has any.
     */
    private fun displayTime(position: Int, type: ItemType): Boolean {
        return (position + 1 > list.size - 1) || (getItemViewType(position + 1) != type.ordinal)
    }

    /**
     * Same test against several types, so rows of different listed types count as one run.
     */
    private fun displayTime(position: Int, type: List<ItemType>): Boolean {
        return (position + 1 > list.size - 1) || !(type.map { it.ordinal }.contains(getItemViewType(position + 1)))
    }

    // Returns a day header when the current message falls on a later day than the next one, otherwise an empty string
    private fun checkIfShowDate(
        currentSendBirdMessage: SendBirdMessage,
        nextSendBirdMessage: SendBirdMessage
    ): String {
        // Formatting with TimeUtils.yearLastFormat and parsing back drops whatever the pattern
        // does not carry, so the two Dates compare at that pattern's precision rather than to the
        // millisecond.
        val currentSBMessage = TimeUtils.yearLastFormat
            .parse(TimeUtils.yearLastFormat
                .format(Date(currentSendBirdMessage.createdAt)))
        val nextSBMessage = TimeUtils.yearLastFormat
            .parse(TimeUtils.yearLastFormat
                .format(Date(nextSendBirdMessage.createdAt)))

        return if (currentSBMessage > nextSBMessage) {
            val headerTitle = if (DateUtils.isToday(currentSendBirdMessage.createdAt)) {
                context.getString(R.string.atlas_time_today)
            } else {
                // Uses the re-parsed Date rather than the raw createdAt, so the span is measured
                // from the truncated value.
                DateUtils.getRelativeTimeSpanString(currentSBMessage.time).toString()
            }
            headerTitle
        } else {
            String()
        }
    }

    /**
     * Merges a batch into the list. An empty list takes the batch in its own order with one full
     * refresh; otherwise each message either updates the row with the same requestId, or the same
     * messageId when requestId is empty, or is inserted by createdAt.
     */
    fun addMessages(messages: List<SendBirdMessage>) {
        Log.d("UPDATE", "addMessages() from chat adapter")
        if (list.isEmpty()) {
            list.addAll(messages)
            notifyDataSetChanged()
        } else {
            messages.forEach {
                val toUpdate =
                    if (it.requestId.isNotEmpty()) {
                        // We use requestId to keep RecyclerView messages in sync
                        list.find { listItem -> listItem.requestId == it.requestId }
                    } else {
                        list.find { listItem -> listItem.messageId == it.messageId }
                    }
                insertOrUpdateNewItem(it, toUpdate)
            }
        }
        // Any batch of more than one message, first load or merge, asks the listener to restore
        // the scroll position for the new size.
        if (messages.size > 1) {
            listener.restorePosition(list.size)
        }
    }

    /**
     * Keeps the list ordered from the largest createdAt at index 0. With times [300, 200, 100], an
     * item at 150 is older than 300, and the first row it is newer than is 100 at index 2, giving
     * [300, 200, 150, 100]. An item at 50 matches nothing (-1) and is appended; 300 or later goes
     * to index 0. addMessages only calls this on a non-empty list, which list.first() needs.
     */
    private fun insertOrUpdateNewItem(item: SendBirdMessage, toUpdate: SendBirdMessage?) {
        if (toUpdate == null) {
            if (item.createdAt < list.first().createdAt) {
                val insertPosition =
                    list.indexOfFirst { item.createdAt > it.createdAt }
                when (insertPosition) {
                    -1 -> {
                        list.add(item)
                        notifyItemInserted(list.size - 1)
                    }
                    else -> {
                        list.add(insertPosition, item)
                        notifyItemInserted(insertPosition)
                        // Rows from the insert point down shift position, and their header and
                        // time flags depend on their neighbours, so they are all rebound.
                        notifyItemRangeChanged(insertPosition, list.size - insertPosition)
                    }
                }
            } else {
                list.add(0, item)
                notifyItemInserted(0)
            }
        } else {
            // A matched row is changed in place and keeps its index even if the new createdAt
            // would order it elsewhere.
            val index = list.indexOf(toUpdate)

            val itemToUpdate = list[index]
            update(itemToUpdate, item)
            notifyItemChanged(index)
        }
    }

    /**
     * Item ids come from messageId, which update overwrites with the incoming value.
     */
    override fun getItemId(position: Int): Long {
        return list[position].messageId
    }

    /**
     * Copies the incoming fields onto the instance already in the list, so lookups and holders
     * keep the same object. data is filled only when the old value is null, so a row's first
     * payload is kept; metadata, which holds the saved option state, always takes the new version.
     */
    private fun update(oldVersion: SendBirdMessage, newVersion: SendBirdMessage) {
        oldVersion.metadata = newVersion.metadata
        oldVersion.type = newVersion.type
        if (oldVersion.data == null) {
            oldVersion.data = newVersion.data
        }
        oldVersion.requestId = newVersion.requestId
        oldVersion.createdAt = newVersion.createdAt
        oldVersion.customType = newVersion.customType
        oldVersion.url = newVersion.url
        oldVersion.status = newVersion.status
        oldVersion.channelUrl = newVersion.channelUrl
        oldVersion.messageId = newVersion.messageId
        oldVersion.isMe = newVersion.isMe
        oldVersion.message = newVersion.message
    }

    companion object {
        /**
         * Each group lists the two customType spellings a message may use for the same content.
         */
        val FLIGHT_OPTIONS = arrayListOf("FLIGHT_OPTIONS", "application/json+flight")

        val HOTEL_OPTIONS = arrayListOf("HOTEL_OPTIONS", "application/json+hotel")

        val TRAIN_OPTIONS = arrayListOf("TRAIN_OPTIONS", "application/json+train")

        val CAR_OPTIONS = arrayListOf("CAR_OPTIONS", "application/json+car")

        val PKPASS = arrayListOf("PKPASS", "application/vnd.apple.pkpass")

        val NPS = arrayListOf("NPS", "application/json+nps")

        /**
         * The six payload-bearing groups joined in declaration order; TEXT is not included.
         */
        val FULL_LIST_TO_DOWNLOAD: List<String> = FLIGHT_OPTIONS + HOTEL_OPTIONS + TRAIN_OPTIONS + CAR_OPTIONS + PKPASS + NPS

        val TEXT = arrayListOf("TEXT", "text/plain")

        private const val NO_INDEX = -1
        private const val UNSUPPORTED = "UNSUPPORTED"
        private const val CORRUPT = "CORRUPT"
        private const val FILE = "FILE"

        private const val APPROVAL_REQUESTED = "APPROVAL_REQUESTED"
    }

    /**
     * Ordinals serve as RecyclerView view types. Any entry without a case in onCreateViewHolder,
     * which today is FILE_SELECTION, gets the header layout.
     */
    enum class ItemType {
        FLIGHT_SELECTION,
        HOTEL_SELECTION,
        TRAIN_SELECTION,
        CAR_SELECTION,

        FLIGHT_ANCILLARY_SELECTION,
        HOTEL_ANCILLARY_SELECTION,
        TRAIN_ANCILLARY_SELECTION,
        CAR_ANCILLARY_SELECTION,

        PKPASS_SELECTION,
        NPS_SELECTION,
        FILE_SELECTION,
        TEXT_ME_SELECTION,
        TEXT_VOYA_SELECTION,
        UNSUPPORTED_SELECTION,
        CORRUPT_SELECTION,

        UNKNOWN_SELECTION,
    }
}
