/*
 * Drives the hotel express-checkout screen: it keeps the chosen hotel, offer, countries and
 * message texts, builds the list of checkout items, and builds the request that books the offer.
 * storeSelectedDetails must run before any other member is used, because every other member reads
 * its lateinit fields. getCheckoutRequest chooses a path from the account's PCI setting and the
 * first card's type. On one path it first swaps the entered CVV for a token. Each path passes a
 * HotelRequestV2 from createModel to repository.selectOffer, and that request carries the
 * TaskState as Base64-encoded JSON.
 */
package com.teldano.android.instant_options.checkout.hotel

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.base.Base64Wrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.HotelRequest
import com.teldano.android.data.models.HotelRequestV2
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.Offer
import com.teldano.android.data.models.TaskState
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutContract
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutPresenter
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.checkout.base.items.ConfirmButtonItem
import com.teldano.android.instant_options.checkout.base.items.HeaderItem
import com.teldano.android.instant_options.checkout.base.items.TitleItem
import com.teldano.android.instant_options.checkout.hotel.items.HotelBookingInformationItem
import com.teldano.android.instant_options.checkout.hotel.items.HotelCostItem
import com.teldano.android.instant_options.checkout.hotel.items.HotelImportantInformationItem
import com.teldano.android.instant_options.checkout.hotel.items.HotelSelectionItem
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.settings.payment_options.CreditCardEnum
import com.teldano.android.utils.Logger
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.country.parser.LocalCountry
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * mBase64 and gson are constructor parameters so they can be swapped out. Gson is built with HTML
 * escaping off, so characters such as <, > and & in the task-state JSON stay literal before Base64
 * encoding.
 */
class HotelCheckoutPresenter(
    view: ExpressCheckoutContract.View,
    repository: DataSource = Injection.provideRepository(),
    schedulerProvider: BaseSchedulerProvider = Injection.provideSchedulerProvider(),
    compositeDisposable: CompositeDisposable = CompositeDisposable(),
    locale: Locale = Locale.getDefault(),
    private val mBase64: Base64Wrapper = Base64Wrapper(),
    private val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .create()
) : ExpressCheckoutPresenter(view, repository, schedulerProvider, compositeDisposable, locale) {

    /**
     * Reading any of these before storeSelectedDetails has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotel: Hotel
    private lateinit var offer: Offer
    private lateinit var localCountries: List<LocalCountry>
    private lateinit var messageText: String
    private lateinit var andMeMessageText: String
    private lateinit var meMessageText: String
    private lateinit var andText: String

    /**
     * Must be called before buildDataSource, getCheckoutRequest, getTravellersIds or
     * approvalReasons, because all of them read these fields.
     */
    fun storeSelectedDetails(
        hotel: Hotel,
        offer: Offer,
        localCountries: List<LocalCountry>,
        message: String,
        andMeMessage: String,
        meMessage: String,
        and: String) {
        this.hotel = hotel
        this.offer = offer
        this.localCountries = localCountries
        this.messageText = message
        this.andMeMessageText = andMeMessage
        this.meMessageText = meMessage
        this.andText = and
    }

    /**
     * Selects the room whose id equals offer.roomId as a string. first throws
     * NoSuchElementException when no room matches. The TaskState built from that room's travelers,
     * the custom fields and the approval reason becomes the request's state.
     */
    private fun createModel(
        userAccount: AccountDetails,
        hotel: Hotel,
        offer: Offer,
        customFields: List<TaskState.CustomField>,
        reasonOfApproval: String?,
        messageText: String,
        andMeMessageText: String,
        meMessageText: String,
        andText: String,
        cardId: String? = null,
        cvvToken: String? = null
    ): HotelRequestV2 {
        return hotel.rooms.first { it.id == offer.roomId.toString() }.let { room ->
            val taskState = TaskState(room.travelers, customFields, reasonOfApproval)
            // Builds the human-readable traveler list, using the me, and-me and and texts to
            // phrase the account holder and the joining word.
            val listOfTravelers =
                ParserUtils.generateListOfTravelersText(
                    room.travelers.toMutableList(),
                    userAccount,
                    andMeMessageText,
                    meMessageText,
                    andText
                )
            // Matches the lower-cased country code against hotel.country's string form. When no
            // country matches, country is null.
            val country = localCountries.find { it.code?.toLowerCase().contentEquals(hotel.country.toString()) }.let { it?.name }
            // Joins coordinates with a comma and no space, e.g. latitude 52.5 and longitude 13.4
            // give "52.5,13.4".
            val latlng = "${hotel.latitude},${hotel.longitude}"
            // safetyInfo is sent as true on every request.
            val safetyInfo = true
            // messageText.format gets five positional arguments in this order: name, city,
            // check-in, check-out and the traveler list. The placeholders in the message string
            // must follow the same order.
            HotelRequestV2(
                instantOptionsHotel = HotelRequest(latlng, hotel.city, hotel.externalId, country, safetyInfo,
                    TimeUtils.instantOptionsFormatForDate.format(hotel.checkIn),
                    TimeUtils.instantOptionsFormatForDate.format(hotel.checkOut),
                    InstantOptions.MessageInfo(InstantOptions.MessageInfo.Message(
                            messageText.format(
                                hotel.name,
                                hotel.city,
                                hotel.checkIn,
                                hotel.checkOut,
                                listOfTravelers
                            ),
                            InstantOptions.MessageInfo.Message.SenderLogin(userAccount.login)
                        )),
                        room.travelers
                    ),
                offerId = offer.id,
                state = encodeTask(taskState),
                cardId = cardId,
                cvvToken = cvvToken
            )
        }
    }

    /**
     * Converts the JSON to bytes and Base64-encodes them with NO_WRAP, so the state is one line
     * with no line breaks.
     */
    private fun encodeTask(taskState: TaskState): String =
        String(mBase64.encode(gson.toJson(taskState).toByteArray(), Base64.NO_WRAP))

    /**
     * True whenever the offer lists at least one approval reason. A null list counts as empty.
     */
    override fun needsApproval(): Boolean = approvalReasons().isNotEmpty()

    override fun approvalReasons(): List<ApprovalReason> = offer.approvalReasons ?: listOf()

    override fun getOptionType(): TravelOptionType = TravelOptionType.HOTEL

    /**
     * Uses the same room lookup as createModel, so it throws when no room id matches offer.roomId.
     */
    override fun getTravellersIds(): List<Long?> {
        return hotel.rooms.first { it.id == offer.roomId.toString() }.travelers.map { it.id }
    }

    /**
     * Returns null when custom fields or account details are missing, or when PCI is enabled but
     * there is no card. Only the first card is used. The properties are copied into locals so
     * their null checks allow smart casts and stay fixed for the rest of the call.
     */
    override fun getCheckoutRequest(): Completable? {
        Logger.i(TAG, "Requesting checkout...")
        val selectedCustomFields = customFields
        val selectedCard = cards?.firstOrNull()
        val accountDetails = accountDetails

        if (selectedCustomFields != null && accountDetails != null && (!accountDetails.isPCIEnabled() || selectedCard != null)) {

            // Branch order matters. PCI off books without a card. An AIRPLUS card books with its
            // id and no CVV. Any other card needs a tokenized CVV.
            return when {
                !accountDetails.isPCIEnabled() -> {
                    Logger.i(TAG, "Requesting checkout... PCI is disabled, requesting without card")
                    repository.selectOffer(createModel(accountDetails, hotel, offer, selectedCustomFields,
                        approvalReason,
                        messageText,
                        andMeMessageText,
                        meMessageText,
                        andText
                    ))
                }

                // A true comparison means selectedCard is non-null, so selectedCard.id is
                // smart-cast.
                selectedCard?.type == CreditCardEnum.AIRPLUS -> {
                    Logger.i(TAG, "Requesting checkout... Card is AIRPLUS, requesting without CVV")
                    repository.selectOffer(createModel(accountDetails, hotel, offer, selectedCustomFields,
                        approvalReason,
                        messageText,
                        andMeMessageText,
                        meMessageText,
                        andText,
                        selectedCard.id.toString()
                    ))
                }

                else -> {
                    // A null CVV falls through to the error Completable below.
                    val enteredCvv = cardCvv
                    // The entered CVV goes to tokenizeCard. An error in the response body turns
                    // into Completable.error, so selectOffer is never called.
                    if (enteredCvv != null) {
                        Logger.i(TAG, "Requesting checkout... Tokenizing card")
                        repository
                            .tokenizeCard(ObjectMapper.tokenizeCard(cvc = enteredCvv))
                            .flatMapCompletable {
                                if (it.body?.error != null) {
                                    Completable.error(it.body?.error)
                                } else {
                                    Logger.i(TAG, "Requesting checkout... Selecting offer")
                                    // The token is the aliasCVV of the first alias entry. If that
                                    // entry or its response is absent, cvvToken is sent as null.
                                    repository.selectOffer(
                                        createModel(
                                            accountDetails,
                                            hotel,
                                            offer,
                                            selectedCustomFields,
                                            approvalReason,
                                            messageText,
                                            andMeMessageText,
                                            meMessageText,
                                            andText,
                                            selectedCard?.id.toString(),
                                            it.body?.alias?.firstOrNull()?.response?.aliasCVV
                                        )
                                    )
                                }
                            }
                    } else {
                        // Fails the checkout stream when PCI is on, the card is not AIRPLUS and no
                        // CVV was entered.
                        Completable.error(Throwable("CVV is empty"))
                    }
                }
            }.also {
                // Runs as soon as the Completable is built, before anything subscribes. It does
                // not mean the booking finished.
                Logger.i(TAG, "Requesting checkout... Done")
            }
        } else {
            // The null return tells the caller the request could not be built.
            Logger.e(TAG, "Requesting checkout... Failed: Required data is missing")
            return null
        }
    }

    /**
     * Rebuilds the screen items in a fixed order and returns the indexes that need refreshing.
     * Only the confirm button's index can be returned, and only when its enabled state differs
     * from canConfirmBooking(). Example: the old list has a disabled confirm button at index 12,
     * and canConfirmBooking() now returns true, so the result is [12].
     */
    override fun buildDataSource(): List<Int> {
        val tempList = mutableListOf<Item>()
        val confirmButtonIndex: Int

        tempList.add(HeaderItem())
        tempList.add(TitleItem(titleRes = R.string.summary))
        tempList.add(getHotelSeletionItem())
        // The important-information title and item are added only when the hotel provides that
        // information.
        if (hotel.importantInformation != null) {
            tempList.add(TitleItem(titleRes = R.string.important_information))
            tempList.add(HotelImportantInformationItem(hotel))
        }
        // The approval summary and package-travel directive items are optional and added only when
        // their getters return non-null.
        getApprovalSummaryItem()?.let { tempList.add(it) }
        tempList.addAll(getCustomFieldsItems())
        tempList.add(TitleItem(titleRes = R.string.booking_information))
        tempList.add(getHotelBookingItem())
        tempList.add(TitleItem(titleRes = R.string.cost_summary))
        tempList.add(getHotelCostItem())
        tempList.addAll(getPaymentItems())
        getPackageTravelDirectiveItem()?.let { tempList.add(it) }
        tempList.add(getConfirmButtonItem())

        // The confirm button is looked up in the items currently shown, before they are replaced
        confirmButtonIndex = items
            .indexOfFirst { it is ConfirmButtonItem }

        val listToScroll = mutableListOf<Int>()
        // indexOfFirst gives -1 when the current items have no confirm button, for example before
        // the first build. In that case an empty list is returned.
        if (confirmButtonIndex != -1 &&
            (items[confirmButtonIndex] as? ConfirmButtonItem)?.enabled != canConfirmBooking()) {
            listToScroll.add(confirmButtonIndex)
        }

        // Items are replaced only after the comparison, which must read the old list.
        items = tempList

        return listToScroll
    }

    /**
     * Each of these helpers builds an item from the same stored hotel and offer.
     */
    private fun getHotelSeletionItem(): HotelSelectionItem {
        return HotelSelectionItem(hotel, offer)
    }

    private fun getHotelBookingItem(): HotelBookingInformationItem {
        return HotelBookingInformationItem(hotel, offer)
    }

    private fun getHotelCostItem(): HotelCostItem {
        return HotelCostItem(hotel, offer)
    }

    /**
     * Tag used for every Logger call in this presenter.
     */
    companion object {
        const val TAG = "HotelCheckoutPresenter"
    }
}
