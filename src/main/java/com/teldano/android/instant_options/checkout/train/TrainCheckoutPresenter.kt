/*
 * Runs the express-checkout screen for a train booking with one outbound segment and an optional
 * inbound one, on top of the shared ExpressCheckoutPresenter. The fare marked selected on each
 * segment decides whether approval is needed and which reasons apply. buildDataSource turns the
 * constructor data into the ordered list of screen items and reports which existing rows must be
 * redrawn. A local terms flag, flipped through selectItem, is checked before the base confirm
 * checks. getCheckoutRequest picks one of three request paths from the account's PCI setting and
 * the card type, and builds the request through a replaceable RequestMapper.
 */
package com.teldano.android.instant_options.checkout.train

import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.base.clone
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutContract
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutPresenter
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.checkout.base.items.ConfirmButtonItem
import com.teldano.android.instant_options.checkout.base.items.HeaderItem
import com.teldano.android.instant_options.checkout.base.items.TitleItem
import com.teldano.android.instant_options.checkout.train.items.TrainBookingInformationItem
import com.teldano.android.instant_options.checkout.train.items.TrainCostItem
import com.teldano.android.instant_options.checkout.train.items.TrainSegmentDetailsItem
import com.teldano.android.instant_options.checkout.train.items.TrainSegmentDetailsListener
import com.teldano.android.instant_options.checkout.train.items.TrainTermsItem
import com.teldano.android.instant_options.checkout.train.items.TrainTermsItemListener
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.instant_options.train.selection.TrainSelectionRequest
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.settings.payment_options.CreditCardEnum
import com.teldano.android.utils.Logger
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * The seat selection counts only matter as "greater than zero" for the cost row; a null inbound
 * count is treated as 0 everywhere. Repository, scheduler, disposables, locale and mapper have
 * defaults so tests can pass their own.
 */
class TrainCheckoutPresenter(
        view: ExpressCheckoutContract.View,
        val outboundTrainSegment: TrainSegment,
        val inboundTrainSegment: TrainSegment?,
        val outboundDate: String,
        val inboundDate: String?,
        val outboundSeatSelection: Int,
        val inboundSeatSelection: Int?,
        val travelers: List<InstantOptions.Travelers>,
        val loyaltyChecks: List<VoyaService.LoyaltyCheck>,
        val loyaltyProgram: String?,
        val classType: Int,
        val seatReservationPrice: Double,
        repository: DataSource = Injection.provideRepository(),
        schedulerProvider: BaseSchedulerProvider = Injection.provideSchedulerProvider(),
        compositeDisposable: CompositeDisposable = CompositeDisposable(),
        locale: Locale = Locale.getDefault(),
        private val requestMapper: RequestMapper = RequestMapperImpl()) : ExpressCheckoutPresenter(view, repository, schedulerProvider, compositeDisposable, locale), TrainSegmentDetailsListener, TrainTermsItemListener {

    companion object {
        const val TAG = "TrainCheckoutPresenter"
    }

    /**
     * Starts false, so confirming is blocked until the terms item has been toggled once; each
     * toggle flips it rather than setting it from a checkbox value.
     */
    private var trainTermsAccepted = false

    /**
     * Worked out again on every access as the first fare with isSelected set; null when none is
     * selected, which counts as no approval and makes getCheckoutRequest return null.
     */
    private val outboundFare: TrainFare?
        get() {
            return outboundTrainSegment.fares
                    .firstOrNull { fare -> fare.isSelected }
        }

    /**
     * Null when there is no inbound segment or none of its fares is selected.
     */
    private val inboundFare: TrainFare?
        get() {
            return inboundTrainSegment?.fares?.firstOrNull { fare -> fare.isSelected }
        }

    /**
     * Builds one traveler per loyalty check, in loyaltyChecks order, matched by comparing the
     * traveler id as a string; first throws if a check names an id that is not in travelers. Each
     * result is a clone, so the presenter's own travelers keep all their loyalties.
     */
    private val travelersWithSelectedLoyalty: List<InstantOptions.Travelers>
        get() {
            return loyaltyChecks.map { loyaltyCheck ->
                val originalTraveler = travelers.first { traveler -> traveler.id.toString() == loyaltyCheck.id }
                val traveler = originalTraveler.clone()
                // Only a loyalty whose code matches the check and whose check is compatible is
                // kept; otherwise the clone gets null loyalties and null usedLoyalty.
                val loyalty = originalTraveler.loyalties?.find { loyalty -> loyalty.code == loyaltyCheck.loyalty && loyaltyCheck.isCompatible }
                traveler.loyalties = if (loyalty != null) arrayListOf(loyalty) else null
                traveler.usedLoyalty = loyalty?.name
                return@map traveler
            }
        }

    override fun getOptionType(): TravelOptionType {
        return TravelOptionType.TRAIN
    }

    override fun getTravellersIds(): List<Long?> {
        return travelers.map { traveler -> traveler.id }
    }

    override fun needsApproval(): Boolean {
        // Approval is needed if either leg's selected fare asks for it; a missing fare counts as
        // false.
        return outboundFare?.approvalNeeded == true || inboundFare?.approvalNeeded == true
    }

    override fun approvalReasons(): List<ApprovalReason> {
        val outboundApprovalReasons = outboundFare?.approvalReason ?: emptyList()
        val inboundApprovalReasons = inboundFare?.approvalReason ?: emptyList()
        val allApprovalReasons = ArrayList<ApprovalReason>(outboundApprovalReasons.size + inboundApprovalReasons.size)
        allApprovalReasons.addAll(outboundApprovalReasons)
        allApprovalReasons.addAll(inboundApprovalReasons)
        // Reasons are de-duplicated by the (type, guidelineValue) pair, keeping the first seen, so
        // outbound ones win: outbound [A(type 1, 50)] and inbound [B(type 1, 50), C(type 2, 50)]
        // give [A, C].
        val allIds: MutableSet<Pair<Any?, Any?>> = HashSet()
        val approvalGuideLines = ArrayList<ApprovalReason>()
        allApprovalReasons.forEach { reason ->
            // Make sure we don't show duplicates
            if (allIds.add(Pair(reason.type, reason.guidelineValue))) {
                approvalGuideLines.add(reason)
            }
        }
        return approvalGuideLines
    }

    override fun canConfirmBooking(): Boolean {
        // Unaccepted terms short-circuit before any of the base class checks run.
        if (!trainTermsAccepted) return false
        return super.canConfirmBooking()
    }

    override fun selectItem(item: Item) {
        Logger.i(TAG, "Selecting item...")
        if (item is TrainTermsItem) {
            // Flips the flag and rebuilds the layout so the terms row and confirm button show the
            // new state; other item types fall through to the base handling.
            trainTermsAccepted = !trainTermsAccepted
            Logger.i(TAG, "Selecting item... Toggled train terms accepted: $trainTermsAccepted")
            updateLayout()
        } else {
            super.selectItem(item)
        }
        Logger.i(TAG, "Selecting item... Done")
    }

    /**
     * Builds the screen rows in a fixed order: header, outbound, optional inbound, approval
     * summary, custom fields, booking info, cost, payment, package directive, terms, confirm.
     * Returns the indices of already shown rows that need a redraw.
     */
    override fun buildDataSource(): List<Int> {
        val items = ArrayList<Item>()
        items.add(HeaderItem())
        // Outbound
        items.add(TitleItem(R.string.outbound))
        items.add(TrainSegmentDetailsItem(outboundTrainSegment, outboundDate, travelers.size))
        // The inbound section is added only when both the segment and its date are present.
        if (inboundTrainSegment != null && inboundDate != null) {
            items.add(TitleItem(R.string.inbound))
            items.add(TrainSegmentDetailsItem(inboundTrainSegment, inboundDate, travelers.size))
        }
        getApprovalSummaryItem()?.let { items.add(it) }
        items.addAll(getCustomFieldsItems())
        // Booking Information
        items.add(TitleItem(R.string.booking_information))
        items.add(TrainBookingInformationItem(travelers, classType, loyaltyProgram))
        // Cost Summary
        items.add(TitleItem(R.string.cost_summary))
        // Seat reservation is shown per leg when its count is above zero, e.g. outbound 2 and
        // inbound null give true and false.
        items.add(TrainCostItem(classType, travelers.size, outboundTrainSegment, inboundTrainSegment, outboundSeatSelection > 0, (inboundSeatSelection ?: 0) > 0, seatReservationPrice))
        items.addAll(getPaymentItems())
        getPackageTravelDirectiveItem()?.let { items.add(it) }
        items.add(TrainTermsItem(trainTermsAccepted))
        items.add(getConfirmButtonItem())
        val toUpdate = ArrayList<Int>()
        // Update Confirm button if required, comparing against the currently shown items
        val currentItems = this.items
        val confirmIndex = currentItems.indexOfFirst { it is ConfirmButtonItem }
        if (confirmIndex != -1) {
            val confirmItem = currentItems[confirmIndex] as? ConfirmButtonItem
            // The confirm row is marked for a redraw only when its enabled state differs from what
            // canConfirmBooking now returns.
            if (confirmItem?.enabled != canConfirmBooking()) toUpdate.add(confirmIndex)
        }
        this.items = items
        return toUpdate
    }

    override fun getCheckoutRequest(): Completable? {
        Logger.i(TAG, "Requesting checkout...")
        val card = cards?.firstOrNull()
        val outboundFare = outboundFare
        val customFields = customFields
        val accountDetails = accountDetails
        // Needs a selected outbound fare, loaded custom fields and account details, and a card
        // when the account is PCI enabled; otherwise it logs an error and returns null.
        return if (outboundFare != null && customFields != null && accountDetails != null && (!accountDetails.isPCIEnabled() || card != null)) {
            val selectedTravelers = travelersWithSelectedLoyalty
            // Accounts without PCI send the request with no card id and no CVV token.
            if (!accountDetails.isPCIEnabled()) {
                Logger.i(TAG, "Requesting checkout... Card is AIRPLUS, requesting without CVV")
                val request = requestMapper
                        .mapDataToSelectedTrainSegment(outboundTrainSegment, outboundFare, inboundTrainSegment, inboundFare, selectedTravelers, customFields, approvalReason, inboundSeatSelection
                                ?: 0, outboundSeatSelection, null, null)
                repository.requestTrainSelection(request)
            } else if (card?.type == CreditCardEnum.AIRPLUS) {
                Logger.i(TAG, "Requesting checkout... Card is AIRPLUS, requesting without CVV")
                val request = requestMapper.mapDataToSelectedTrainSegment(outboundTrainSegment, outboundFare, inboundTrainSegment, inboundFare, selectedTravelers, customFields, approvalReason, inboundSeatSelection
                        ?: 0, outboundSeatSelection, card.id.toString(), null)
                repository.requestTrainSelection(request)
            } else {
                Logger.i(TAG, "Requesting checkout... Tokenizing card")
                // Other cards first tokenize the entered CVV; here card is non-null because PCI is
                // enabled. An error in the response body becomes the Completable's error, and the
                // selection request is never built.
                repository.tokenizeCard(requestMapper.tokenizeCard(cvc = cardCvv)).flatMapCompletable { response ->
                    if (response.body?.error != null) {
                        return@flatMapCompletable Completable.error(response.body?.error)
                    }
                    Logger.i(TAG, "Requesting checkout... Requesting train selection")
                    // The CVV token is taken from the first alias in the tokenize response; if it
                    // is absent, null is passed.
                    val request = requestMapper.mapDataToSelectedTrainSegment(outboundTrainSegment, outboundFare, inboundTrainSegment, inboundFare, selectedTravelers, customFields, approvalReason, inboundSeatSelection
                            ?: 0, outboundSeatSelection, card?.id.toString(), response.body?.alias?.firstOrNull()?.response?.aliasCVV)
                    return@flatMapCompletable repository.requestTrainSelection(request)
                }
            }.also {
                Logger.i(TAG, "Requesting checkout... Done")
            }
        } else {
            Logger.e(TAG, "Requesting checkout... Failed: Required data is missing")
            null
        }
    }

    /**
     * The tapped item is not read; both segments and both dates always go into the Bundle, with
     * the inbound values possibly null.
     */
    override fun showTrainSegmentDetails(item: TrainSegmentDetailsItem) {
        val args = Bundle().apply {
            putSerializable("bundle_inbound", inboundTrainSegment)
            putSerializable("bundle_outbound", outboundTrainSegment)
            putString("bundle_inbound_date", inboundDate)
            putString("bundle_outbound_date", outboundDate)
        }
        // Goes on to fare selection only when the details screen hands back a non-null intent.
        view.showTrainSegmentDetails(args) { intent ->
            intent?.let {
                view.navigateToTrainFareSelection(it)
            }
        }
    }

    override fun displayTerms(item: TrainTermsItem) {
        view.showTerms()
    }

    /**
     * The checked value is not read; toggling goes through selectItem so the flag and the layout
     * stay in step.
     */
    override fun trainTermsChecked(checked: Boolean, item: TrainTermsItem) {
        selectItem(item)
    }

    /**
     * Lets tests replace the static ObjectMapper calls that build the selection and tokenize
     * requests.
     */
    interface RequestMapper {
        fun mapDataToSelectedTrainSegment(
                outboundSegment: TrainSegment,
                outboundFare: TrainFare,
                inboundSegment: TrainSegment?,
                inboundFare: TrainFare?,
                travelers: List<InstantOptions.Travelers>,
                customFields: List<TaskState.CustomField>,
                reasonForApproval: String?,
                inboundSeats: Int,
                outboundSeats: Int,
                cardId: String?,
                cvvToken: String?
        ): TrainSelectionRequest

        /**
         * Both arguments default to null; the presenter passes only the CVV.
         */
        fun tokenizeCard(cardNo: Long? = null, cvc: String? = null): TokenizeService
    }

    /**
     * The default mapper, which passes every argument straight to ObjectMapper unchanged.
     */
    class RequestMapperImpl : RequestMapper {

        override fun mapDataToSelectedTrainSegment(
                outboundSegment: TrainSegment,
                outboundFare: TrainFare,
                inboundSegment: TrainSegment?,
                inboundFare: TrainFare?,
                travelers: List<InstantOptions.Travelers>,
                customFields: List<TaskState.CustomField>,
                reasonForApproval: String?,
                inboundSeats: Int,
                outboundSeats: Int,
                cardId: String?,
                cvvToken: String?
        ) = ObjectMapper.mapDataToSelectedTrainSegment(outboundSegment, outboundFare, inboundSegment, inboundFare, travelers, customFields, reasonForApproval, inboundSeats, outboundSeats, cardId, cvvToken)

        override fun tokenizeCard(cardNo: Long?, cvc: String?) = ObjectMapper.tokenizeCard(cardNo, cvc)
    }
}
