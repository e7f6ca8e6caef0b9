/*
 * Drives the flight express checkout list and booking request on top of ExpressCheckoutPresenter.
 * buildDataSource assembles the ordered items from the outbound leg, the optional inbound leg, the
 * upsell fare and the shared approval, custom field and payment items. It then reports which rows
 * of the previous list changed. Tapping a flight details item flips one of two expansion flags and
 * calls updateLayout. getCheckoutRequest uses the account settings and the first stored card to
 * choose whether to select the flight with no card, with a card id, or after tokenizing the CVV.
 */
package com.teldano.android.instant_options.checkout.flight

import android.content.Context
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.ObjectMapper
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutContract
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutPresenter
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.checkout.base.items.ConfirmButtonItem
import com.teldano.android.instant_options.checkout.base.items.HeaderItem
import com.teldano.android.instant_options.checkout.base.items.TitleItem
import com.teldano.android.instant_options.checkout.flight.items.FlightCheckoutInfoItem
import com.teldano.android.instant_options.checkout.flight.items.FlightDetailsItem
import com.teldano.android.instant_options.checkout.flight.items.FlightDetailsItemListener
import com.teldano.android.instant_options.checkout.flight.items.FlightFareItem
import com.teldano.android.instant_options.flight.model.FlightAggregator
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellResponse
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.settings.payment_options.CreditCardEnum
import com.teldano.android.utils.Logger
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class FlightCheckoutPresenter(
    view: ExpressCheckoutContract.View,
    val outbound: ResultFlightPart,
    val inbound: ResultFlightPart?,
    val upsell: UpsellResponse,
    val sessionId: String,
    val searchId: String,
    val priceFormatter: PriceFormatter,
    repository: DataSource = Injection.provideRepository(),
    schedulerProvider: BaseSchedulerProvider = Injection.provideSchedulerProvider(),
    compositeDisposable: CompositeDisposable = CompositeDisposable(),
    locale: Locale = Locale.getDefault()
) : ExpressCheckoutPresenter(view, repository, schedulerProvider, compositeDisposable, locale), FlightDetailsItemListener {

    companion object {
        const val TAG = "FlightCheckoutPresenter"
    }

    /**
     * These flags hold the per-leg expansion of the details rows. They live here, not in the
     * items, so each rebuild creates FlightDetailsItem with the current value, and the old item's
     * isExpanded shows the previous state.
     */
    private var outboundFlightDetailsExpanded = false
    private var inboundFlightDetailsExpanded = false

    override fun getOptionType(): TravelOptionType = TravelOptionType.FLIGHT

    /**
     * Traveller ids are taken from the outbound leg only.
     */
    override fun getTravellersIds(): List<Long?> = outbound.travelers.map { it.id }

    override fun needsApproval(): Boolean {
        return upsell.approvalNeeded
    }

    override fun approvalReasons(): List<ApprovalReason> {
        return upsell.approvalReasons ?: listOf()
    }

    override fun selectItem(item: Item) {
        Logger.i(TAG, "Selecting item...")
        if (item is FlightDetailsItem) {
            // Any details item whose id differs from the outbound id toggles the inbound flag.
            if (item.flightPart.id == outbound.id) {
                outboundFlightDetailsExpanded = !outboundFlightDetailsExpanded
                Logger.i(TAG, "Selecting item... Toggled outbound flight details expanded: $outboundFlightDetailsExpanded")
            } else {
                inboundFlightDetailsExpanded = !inboundFlightDetailsExpanded
                Logger.i(TAG, "Selecting item... Toggled inbound flight details expanded: $inboundFlightDetailsExpanded")
            }

            // The flag changes before updateLayout, so a rebuild through buildDataSource, which
            // reads these flags, sees the toggled value.
            updateLayout()
        } else {
            super.selectItem(item)
        }
        Logger.i(TAG, "Selecting item... Done")
    }

    /**
     * Returns indices into the previous items list, not the new one. It checks only the two
     * details rows and the confirm button, so other changes are not reported.
     */
    override fun buildDataSource(): List<Int> {

        val displaceItems = mutableListOf<Item>()

        displaceItems.add(HeaderItem())
        displaceItems.add(TitleItem(R.string.flight_details))
        displaceItems.add(FlightDetailsItem(outbound, outboundFlightDetailsExpanded))

        // This row is added only when an inbound leg was given, so every later row shifts down by
        // one.
        inbound?.let {
            displaceItems.add(FlightDetailsItem(it, inboundFlightDetailsExpanded))
        }

        displaceItems.add(FlightFareItem(upsell))

        // The approval summary and package travel directive rows appear only when the base
        // presenter supplies them.
        getApprovalSummaryItem()?.let { displaceItems.add(it) }

        displaceItems.addAll(getCustomFieldsItems())

        displaceItems.add(TitleItem(R.string.booking_information))
        // Travelers with a null fullName are dropped, and the names are joined one per line, e.g.
        // two travelers give "A\nB".
        val travellerNamesValue = outbound.travelers.mapNotNull { it.fullName }.joinToString("\n")
        displaceItems.add(FlightCheckoutInfoItem(R.string.travelers, travellerNamesValue))

        displaceItems.add(TitleItem(R.string.cost_summary))
        // A missing price or amount is formatted as 0.0 rather than skipping the row.
        val totalAmountValue = priceFormatter.format(upsell.price?.amount?.toDouble() ?: 0.0)
        displaceItems.add(FlightCheckoutInfoItem(R.string.total_amount, totalAmountValue))

        displaceItems.addAll(getPaymentItems())

        getPackageTravelDirectiveItem()?.let { displaceItems.add(it) }

        displaceItems.add(getConfirmButtonItem())

        // Indices of current items whose state differs from the rebuilt list
        val changes = mutableListOf<Int>()

        // Looks up the outbound row in the old list, and if its isExpanded differs from the
        // current flag, records its index. Example: a collapsed outbound row sits at index 2
        // (header 0, title 1). Tapped once, it has isExpanded false against flag true, so 2 is
        // added. With no match, indexOfFirst gives -1 and takeIf drops it.
        val outboundFlightChanged = items.indexOfFirst { (it as? FlightDetailsItem)?.flightPart?.id == outbound.id }
                .takeIf { it != -1 }
                ?.let { index ->
                    items[index].let {
                        if (it !is FlightDetailsItem || it.isExpanded != outboundFlightDetailsExpanded) {
                            index
                        } else {
                            null
                        }
                    }
                }
        outboundFlightChanged?.let { changes.add(it) }

        if (inbound != null) {
            // Makes the same comparison for the inbound row, which in the old list sits right
            // after the outbound row.
            val inboundFlightChanged = items.indexOfFirst { (it as? FlightDetailsItem)?.flightPart?.id == inbound.id }
                    .takeIf { it != -1 }
                    ?.let { index ->
                        items[index].let {
                            if (it !is FlightDetailsItem || it.isExpanded != inboundFlightDetailsExpanded) {
                                index
                            } else {
                                null
                            }
                        }
                    }
            inboundFlightChanged?.let { changes.add(it) }
        }

        val confirmButtonChanged = items.indexOfFirst { it is ConfirmButtonItem }
            .takeIf { it != -1 }
            ?.let { index ->
                items[index].let {
                    // The button is reported when its enabled state no longer matches
                    // canConfirmBooking.
                    if (it !is ConfirmButtonItem || it.enabled != canConfirmBooking()) {
                        index
                    } else {
                        null
                    }
                }
            }
        confirmButtonChanged?.let { changes.add(it) }

        // The list is replaced only after the comparisons, since they must read the previous
        // items.
        items = displaceItems

        return changes
    }

    /**
     * Returns null when custom fields or account details are missing, or when PCI is enabled and
     * no card is stored. Otherwise it returns a Completable, possibly one that fails.
     */
    override fun getCheckoutRequest(): Completable? {
        Logger.i(TAG, "Requesting checkout...")

        val request = customFields?.let { customFields ->
            val card = cards?.firstOrNull()
            accountDetails?.let { accountDetails ->
                if (!accountDetails.isPCIEnabled() || card != null) {

                    // The aggregator depends only on whether the account has pass enabled.
                    val aggregator = if (accountDetails.isPassEnabled()) FlightAggregator.PASS else FlightAggregator.YPSILON

                    var request: Completable? = null

                    if (!accountDetails.isPCIEnabled()) {
                        Logger.i(TAG, "Requesting checkout... PCI is disabled, requesting without card")

                        // Without PCI, neither a card id nor a CVV alias is sent.
                        request = repository.selectFlight(
                            sessionId,
                            searchId,
                            upsell.outboundUpsellKey,
                            upsell.inboundUpsellKey,
                            approvalReason,
                            customFields,
                            null,
                            null,
                            aggregator
                        )
                    } else if (card!!.type == CreditCardEnum.AIRPLUS) {
                        // card cannot be null here: this branch needs PCI enabled, and the check
                        // above then required a card. AIRPLUS cards go by id with no CVV.
                        Logger.i(TAG, "Requesting checkout... Card is AIRPLUS, requesting without CVV")

                        request = repository.selectFlight(
                            sessionId,
                            searchId,
                            upsell.outboundUpsellKey,
                            upsell.inboundUpsellKey,
                            approvalReason,
                            customFields,
                            card.id.toString(),
                            null,
                            aggregator
                        )
                    } else {
                        // Other cards need a CVV. If cardCvv is null, request stays null and is
                        // turned into an error below.
                        cardCvv?.let { cvv ->
                            Logger.i(TAG, "Requesting checkout... Tokenizing card")
                            request =  repository.tokenizeCard(ObjectMapper.tokenizeCard(cvc = cvv)).flatMapCompletable { response ->
                                if (response.body?.error != null) {
                                    Completable.error(response.body?.error)
                                } else {
                                    Logger.i(TAG, "Requesting checkout... Selecting flight")

                                    // The alias of the last entry is used. If the body or alias
                                    // list is missing or empty, null is passed as the CVV alias.
                                    val aliasCVV = response.body?.alias?.lastOrNull()?.response?.aliasCVV
                                    repository.selectFlight(
                                        sessionId,
                                        searchId,
                                        upsell.outboundUpsellKey,
                                        upsell.inboundUpsellKey,
                                        approvalReason,
                                        customFields,
                                        card.id.toString(),
                                        aliasCVV,
                                        aggregator
                                    )
                                }
                            }
                        }
                    }

                    // This point is reached only inside the card-capable branch, so a null here
                    // means the CVV path was skipped, which the message reflects.
                    if (request == null) {
                        request = Completable.error(Throwable("CVV is empty"))
                    }

                    request
                }  else {
                    null
                }
            }
        }
        if (request != null) {
            Logger.i(TAG, "Requesting checkout... Done")
        } else {
            Logger.e(TAG, "Requesting checkout... Failed: Required data is missing")
        }
        return request
    }

    override fun toggleFlightDetailsExpanded(expanded: Boolean, item: FlightDetailsItem) {
        // Routes through selectItem, so the stored flag for the matching leg is flipped and the
        // layout updated.
        selectItem(item)
    }

    class PriceFormatter(val context: Context) {

        fun format(price: Double): String {
            val resources = context.resources
            // A null result from FormatPrice becomes an empty string.
            return FormatPrice.format(resources, price).orEmpty()
        }
    }
}
