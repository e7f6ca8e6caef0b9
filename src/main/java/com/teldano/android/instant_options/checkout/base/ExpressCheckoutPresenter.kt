/*
 * Drives an express checkout screen for a travel option. loadAllData chains the account details,
 * the package travel directive, custom fields, proxy cards and the approval summary into one
 * Single on the io scheduler, and stores them on the presenter only after every step succeeds.
 * Subclasses then turn that state into list items in buildDataSource. The item listener callbacks
 * change the state (field values, approval reason, CVV, checkbox, chosen card) and rebuild the
 * layout. confirm checks canConfirmBooking, may show an approval alert, then runs an optional
 * legal agreement acceptance followed by the subclass's checkout Completable.
 */
package com.teldano.android.instant_options.checkout.base

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.models.PaymentGuide
import com.teldano.android.data.models.PaymentGuide.PAYMENT_TRAVELLERS_CARD
import com.teldano.android.data.models.PaymentGuide.PAYMENT_VOYA_EXPENDITURE
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.ProxyCardList
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.remote.VoyaService.Approvers
import com.teldano.android.data.remote.VoyaService.LegalAgreementType.PACKAGE_TRAVEL_DIRECTIVE
import com.teldano.android.instant_options.checkout.base.items.ApprovalSummaryItem
import com.teldano.android.instant_options.checkout.base.items.ConfirmButtonItem
import com.teldano.android.instant_options.checkout.base.items.ConfirmButtonItemListener
import com.teldano.android.instant_options.checkout.base.items.HeaderItem
import com.teldano.android.instant_options.checkout.base.items.HeaderItemListener
import com.teldano.android.instant_options.checkout.base.items.PackageTravelDirectiveItem
import com.teldano.android.instant_options.checkout.base.items.PackageTravelDirectiveItemListener
import com.teldano.android.instant_options.checkout.base.items.PaymentOptionItem
import com.teldano.android.instant_options.checkout.base.items.PaymentOptionItemListener
import com.teldano.android.instant_options.checkout.base.items.PaymentOptionNoCardsItem
import com.teldano.android.instant_options.checkout.base.items.PaymentOptionNoCardsItemListener
import com.teldano.android.instant_options.checkout.base.items.PaymentOptionWarningItem
import com.teldano.android.instant_options.checkout.base.items.TitleItem
import com.teldano.android.instant_options.checkout.flight.items.ApprovalInputsItem
import com.teldano.android.instant_options.checkout.flight.items.ApprovalInputsItemListener
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.Logger

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

/**
 * Subclasses supply the option type, traveller ids, approval reasons, whether approval is needed,
 * how the layout is built and the checkout request. This class answers every item callback in
 * their place.
 */
abstract class ExpressCheckoutPresenter : ExpressCheckoutContract.Presenter,
    HeaderItemListener,
    ApprovalInputsItemListener,
    PaymentOptionItemListener,
    PaymentOptionNoCardsItemListener,
    PackageTravelDirectiveItemListener,
    ConfirmButtonItemListener {

    companion object {

        const val TAG = "ExpressCheckoutPresenter"
    }

    val view: ExpressCheckoutContract.View
    override val repository: DataSource
    override val schedulerProvider: BaseSchedulerProvider
    override val mCompositeDisposable: CompositeDisposable
    private val locale: Locale

    /**
     * Exposed through the contract, but only this class and its subclasses can replace the list.
     */
    override var items: List<Item> = emptyList()
        protected set

    /**
     * Loaded state: it stays null until loadAllData succeeds, and the layout getters treat null as
     * "section not shown".
     */
    protected var accountDetails: AccountDetails? = null
    protected var customFields: List<TaskState.CustomField>? = null
    /**
     * Mutable because selectCard moves the chosen card to index 0. The first card is the one
     * displayed, validated and paid with.
     */
    protected var cards: MutableList<ProxyCard>? = null
    /**
     * Parsed with PaymentGuide.valueOf from the string in the proxy card list.
     */
    protected var paymentGuide: PaymentGuide? = null

    protected var approvers: List<Approvers>? = null
    /**
     * Falls back to false when the approval summary leaves it null.
     */
    protected var approvalTriggered = false
    protected var approvalReason: String? = null
    protected var approvalMessage: String? = null

    /**
     * Belongs to the current first card and is cleared whenever another card is selected.
     */
    protected var cardCvv: String? = null
    /**
     * Non-null only when no package travel directive was found among the accepted agreements. It
     * holds the agreement text in German or English.
     */
    protected var packageTravelDirective: String? = null
    protected var packageTravelDirectiveChecked = false

    /**
     * Set just before checkout starts and reset only on error. While true, canConfirmBooking
     * returns false, so the confirm button is disabled and a second tap is rejected.
     */
    protected var checkoutRequestIsRunning = false

    /**
     * False if cards, payment guide or the PCI flag has not been loaded. Otherwise PCI must be
     * enabled, and the guide must not be PAYMENT_VOYA_EXPENDITURE unless there are no cards.
     * Example: PCI on, PAYMENT_VOYA_EXPENDITURE, one card gives false; the same with zero cards
     * gives true.
     */
    private val hasPaymentSection: Boolean
        get() {
            val cards = cards ?: return false

            val paymentOption = paymentGuide ?: return false

            val isPciEnabled = accountDetails?.isPCIEnabled() ?: return false

            return isPciEnabled && (paymentOption != PAYMENT_VOYA_EXPENDITURE || cards.isEmpty())
        }

    private val hasPackageTravelDirectiveSection: Boolean
        get() = packageTravelDirective != null

    /**
     * Only the first card is checked, together with whatever CVV the user has typed so far.
     */
    private val isPaymentFormCompleted: Boolean
        get() {
            val cards = cards ?: return false

            val card = cards.firstOrNull() ?: return false

            return CardValidator.isCardValid(card, cardCvv)
        }

    /**
     * Defaults come from Injection and the device locale; tests can pass their own repository,
     * schedulers and locale.
     */
    constructor(
        view: ExpressCheckoutContract.View,
        repository: DataSource = Injection.provideRepository(),
        schedulerProvider: BaseSchedulerProvider = Injection.provideSchedulerProvider(),
        mCompositeDisposable: CompositeDisposable = CompositeDisposable(),
        locale: Locale = Locale.getDefault()
    ) {
        this.view = view
        this.repository = repository
        this.schedulerProvider = schedulerProvider
        this.mCompositeDisposable = mCompositeDisposable
        this.locale = locale

        // Called last so the view is handed a presenter whose fields are all assigned.
        subscribe()
    }

    final override fun subscribe() {
        view.setPresenter(this)
    }

    final override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Reports progress and errors through the view. The loaded data reaches the presenter fields
     * only in onSuccess.
     */
    override fun loadAllData() {
        Logger.i(TAG, "Loading all data...")

        // Collects the results of the chained requests until all of them have finished
        val dataHolder = object {
            var accountDetails: AccountDetails? = null
            var customFields: List<TaskState.CustomField>? = null
            var proxyCardList: ProxyCardList? = null
            var packageTravelDirective: String? = null
            var approvers: List<Approvers>? = null
            var approvalTriggered: Boolean? = null
            var approvalMessage: String? = null
        }

        val optionType = getOptionType().type
        // Null traveller ids are dropped before the request.
        val travelersIds = getTravellersIds().filterNotNull()

        view.setProgressVisible(true)
        view.setErrorLoadingDataVisible(false)

        // The steps run strictly one after another. A failure in any of them skips the rest and
        // lands in handleError.
        val singleSource = repository.getLocalAccountDetails()
            .flatMap { accountDetails ->
                dataHolder.accountDetails = accountDetails

                Logger.i(
                    TAG, "Loading all data... Loading accepted legal agreements"
                )

                repository.getAcceptedLegalAgreements(PACKAGE_TRAVEL_DIRECTIVE)
                    .flatMap { acceptedLegalAgreements ->
                        val acceptedPackageTravelDirective = acceptedLegalAgreements.firstOrNull {
                            it.legalAgreementType == PACKAGE_TRAVEL_DIRECTIVE
                        }

                        if (acceptedPackageTravelDirective == null) {
                            Logger.i(
                                TAG,
                                "Loading all data... " +
                                    "Package travel directive is not accepted"
                            )

                            repository.getLegalAgreements(
                                PACKAGE_TRAVEL_DIRECTIVE
                            ).map { legalAgreements ->
                                dataHolder.packageTravelDirective = if (locale.language == "de") {
                                    legalAgreements.first().contentDe
                                } else {
                                    legalAgreements.first().contentEn
                                }
                            }
                        } else {
                            // Both branches must yield a Single of Unit so the chain keeps one
                            // type.
                            Single.just(Unit)
                        }
                    }
            }
            .flatMap {
                Logger.i(
                    TAG, "Loading all data... Loading custom fields and approval summary"
                )

                repository.getCustomFieldsProxyCardAndApprovalSummary(
                    optionType, travelersIds, true
                )
            }
            .flatMap { customFieldsProxyCardAndApprovalSummary ->

                dataHolder.customFields = customFieldsProxyCardAndApprovalSummary.first
                dataHolder.proxyCardList = customFieldsProxyCardAndApprovalSummary.second
                dataHolder.approvers =
                    customFieldsProxyCardAndApprovalSummary.third.approverList
                dataHolder.approvalTriggered =
                    customFieldsProxyCardAndApprovalSummary.third.approvalProcessTriggered
                dataHolder.approvalMessage =
                    customFieldsProxyCardAndApprovalSummary.third.message

                Single.just(Unit)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val disposable = singleSource.subscribeWith(object :
            SingleObserverWrapper<Unit, ExpressCheckoutContract.Presenter>(view) {

            override fun onSuccess(t: Unit) {
                customFields = dataHolder.customFields
                accountDetails = dataHolder.accountDetails
                packageTravelDirective = dataHolder.packageTravelDirective
                // A mutable copy, so that reordering in selectCard cannot touch the list held by
                // the data holder.
                cards = dataHolder.proxyCardList?.cards?.toMutableList()
                paymentGuide = dataHolder.proxyCardList?.paymentGuide?.let { PaymentGuide.valueOf(it) }
                approvers = dataHolder.approvers
                approvalTriggered = dataHolder.approvalTriggered ?: false
                approvalMessage = dataHolder.approvalMessage

                Logger.i(
                    TAG, """Loading all data... Done
                            custom fields: ${if (dataHolder.customFields.isNullOrEmpty()) "empty" else "not empty"}
                            package travel directive: ${if (dataHolder.packageTravelDirective.isNullOrEmpty()) "empty" else "not empty"}
                            proxy cards: ${if (dataHolder.proxyCardList?.cards.isNullOrEmpty()) "empty" else "not empty"}
                            payment guide: ${dataHolder.proxyCardList?.paymentGuide}
                            approval triggered: ${dataHolder.approvalTriggered}
                            approvers: ${dataHolder.approvers?.count() ?: 0}
                            approval message: ${dataHolder.approvalMessage ?: "empty"}
                        """.trimMargin()
                )

                // The returned values are ignored here because updateItems refreshes the whole
                // list.
                buildDataSource()

                view.setProgressVisible(false)
                view.updateItems()
            }

            override fun handleError(t: Throwable): Boolean {
                Logger.e(TAG, "Loading all data... Failed: $t")

                view.setProgressVisible(false)
                // Shows the error state instead of the list; the presenter fields keep their
                // previous values.
                view.setErrorLoadingDataVisible(true)

                return true
            }
        })

        // Tracked in the composite disposable, which is handed to Utils.removeAll in removeAll.
        mCompositeDisposable.add(disposable)
    }

    abstract fun getOptionType(): TravelOptionType

    abstract fun getTravellersIds(): List<Long?>

    abstract fun approvalReasons(): List<ApprovalReason>

    abstract fun needsApproval(): Boolean

    /**
     * updateLayout passes each returned value to view.updateItem.
     */
    abstract fun buildDataSource(): List<Int>

    /**
     * Returning null makes requestCheckout log and stop without showing progress.
     */
    abstract fun getCheckoutRequest(): Completable?

    override fun selectItem(item: Item) {
        Logger.i(TAG, "Selecting item...")

        if (item is PackageTravelDirectiveItem) {
            packageTravelDirectiveChecked = !packageTravelDirectiveChecked
            Logger.i(
                TAG, "Selecting item... Updated package travel directive checked: $packageTravelDirectiveChecked"
            )
            updateLayout()
        }

        Logger.i(TAG, "Selecting item... Done")
    }

    /**
     * The checks run in order and stop at the first failure: a running checkout, custom fields not
     * yet loaded, an empty required field, a missing approval reason, an unchecked directive, then
     * an incomplete payment form. Example: all fields filled, approval not needed, no directive,
     * PCI off gives true.
     */
    protected open fun canConfirmBooking(): Boolean {
        if (checkoutRequestIsRunning) return false

        customFields ?: return false

        // isRequired is nullable, so only an explicit true makes a field mandatory.
        val mandatoryCustomFields = customFields?.filter { it.isRequired == true }
        val emptyCustomFields = mandatoryCustomFields?.filter { it.value.isNullOrEmpty() }

        if (!emptyCustomFields.isNullOrEmpty()) return false

        // A null or empty reason counts as missing.
        val approvalMissing = needsApproval() && approvalReason.isNullOrEmpty()

        if (approvalMissing) return false

        if (hasPackageTravelDirectiveSection && !packageTravelDirectiveChecked) return false

        // With no payment section, payment never blocks confirmation.
        return !hasPaymentSection || isPaymentFormCompleted
    }

    /**
     * Each listener calls this after changing state, so items such as the confirm button reflect
     * the new values.
     */
    protected fun updateLayout() {
        Logger.i(TAG, "Updating layout")

        buildDataSource().forEach {
            view.updateItem(it)
        }
    }

    protected fun getApprovalSummaryItem(): ApprovalSummaryItem? {
        if (!needsApproval()) {
            return null
        }

        // Each approver's name is on its own line. Null approvers give an empty string, not null.
        val approversFullNames = approvers?.map { it.fullName }?.joinToString("\n") ?: ""

        return ApprovalSummaryItem(
            approvalReasons(),
            approversFullNames,
            approvalMessage
        )
    }

    /**
     * Returns an empty list when there are no custom fields and approval is not both needed and
     * triggered. Otherwise it returns a title and an inputs item.
     */
    protected fun getCustomFieldsItems(): List<Item> {
        val items = mutableListOf<Item>()

        val hasCustomFields = !customFields.isNullOrEmpty()
        val needsAndIsApprovalTriggered = needsApproval() && approvalTriggered

        if (needsAndIsApprovalTriggered || hasCustomFields) {
            val customFields = customFields ?: emptyList()

            items += TitleItem(
                if (needsAndIsApprovalTriggered) {
                    R.string.approval_request
                } else {
                    R.string.accounting_information
                }
            )

            // Gets a copy of the field list; edits come back through customFieldChanged.
            items += ApprovalInputsItem(
                customFields.toMutableList(),
                needsApproval(),
                approvalReason
            )
        }

        return items
    }

    /**
     * This is reached only when hasPaymentSection is true. No cards with PAYMENT_TRAVELLERS_CARD
     * gives the add card item, no cards with another guide gives a warning, and otherwise the
     * first card is shown with the current CVV.
     */
    protected fun getPaymentItems(): List<Item> {
        if (!hasPaymentSection) return emptyList()

        val cards = cards ?: return emptyList()

        val paymentOption = paymentGuide ?: return emptyList()

        val items = mutableListOf<Item>()

        if (paymentOption == PAYMENT_TRAVELLERS_CARD && cards.isEmpty()) {
            items += TitleItem(R.string.payment_method)
            items += PaymentOptionNoCardsItem()
        } else if (cards.isEmpty()) {
            items += TitleItem(R.string.payment_method)
            items += PaymentOptionWarningItem()
        } else if (paymentOption != PAYMENT_VOYA_EXPENDITURE) {
            items += TitleItem(R.string.payment_method)
            items += PaymentOptionItem(
                paymentOption,
                cards.first(),
                cardCvv
            )
        }

        return items
    }

    /**
     * The elvis return inside the argument returns null when there is no directive text, before
     * any item is built.
     */
    protected fun getPackageTravelDirectiveItem(): PackageTravelDirectiveItem? {
        return PackageTravelDirectiveItem(
            packageTravelDirective ?: return null,
            packageTravelDirectiveChecked
        )
    }

    protected fun getConfirmButtonItem(): ConfirmButtonItem {
        return ConfirmButtonItem(canConfirmBooking())
    }

    /**
     * Acts only for PAYMENT_TRAVELLERS_CARD. With no cards it opens the add card screen, otherwise
     * the card selector. A null result from either screen is ignored.
     */
    private fun handleChangeCard() {
        Logger.i(TAG, "Handling change card...")

        val cards = cards ?: return

        val paymentGuide = paymentGuide ?: return

        when (paymentGuide) {
            PAYMENT_TRAVELLERS_CARD -> {
                if (cards.isEmpty()) {
                    Logger.i(TAG, "Handling change card... Showing add card screen")
                    view.showAddCardScreen(true) {
                        Logger.i(
                            TAG,
                            "Handling change card... Handling card added: ${if (it == null) "empty" else "not empty"}"
                        )

                        selectCard(it ?: return@showAddCardScreen)
                    }
                } else {
                    Logger.i(TAG, "Handling change card... Showing card selector")
                    view.showCardSelector(cards) {
                        Logger.i(
                            TAG,
                            "Handling change card... Handling card selected: ${if (it == null) "empty" else "not empty"}"
                        )

                        selectCard(it ?: return@showCardSelector)
                    }
                }
            }
            else -> {
                Logger.w(TAG, "Handling change card... Action not required")
            }
        }

        Logger.i(TAG, "Handling change card... Done")
    }

    /**
     * Does nothing if the card is already first. Otherwise it removes the card and inserts it at
     * index 0, so a card not yet in the list, such as a newly added one, becomes first.
     */
    private fun selectCard(card: ProxyCard) {
        Logger.i(TAG, "Handling card selected")

        val cards = cards ?: return

        val firstCard = cards.firstOrNull()

        if (firstCard?.id == card.id) return

        cards.remove(card)
        cards.add(0, card)
        this.cards = cards
        // The old CVV was entered for the previous card, so it is dropped and the form becomes
        // incomplete again.
        cardCvv = null

        buildDataSource()
        view.updateItems()
    }

    private fun confirmBooking() {
        Logger.i(TAG, "Confirming booking...")

        // The same check that enables the button is repeated here, so a stale button cannot start
        // a checkout.
        if (!canConfirmBooking()) {
            Logger.e(
                "FlightCheckoutPresenter",
                "Confirming booking... Failed: Required data is not entered"
            )
            return
        }

        if (needsApproval()) {
            Logger.i(TAG, "Confirming booking... Displaying approval alert")
            // Checkout only starts from the alert's callback, after the user acknowledges it.
            view.showApprovalAlert { requestCheckout() }
        } else {
            requestCheckout()
        }

        Logger.i(TAG, "Confirming booking... Done")
    }

    private fun requestCheckout() {
        Logger.i(TAG, "Requesting checkout...")

        val checkoutRequest = getCheckoutRequest()

        if (checkoutRequest == null) {
            Logger.e(TAG, "Requesting checkout... Failed: Required data is missing")
            return
        }

        var completable: Completable = checkoutRequest

        // The agreement is accepted first, and the checkout request runs only after that
        // completes; if acceptance fails, no checkout is sent.
        if (packageTravelDirective != null) {
            Logger.i(TAG, "Requesting checkout... Accepting legal agreement")
            completable = repository.acceptLegalAgreement(PACKAGE_TRAVEL_DIRECTIVE)
                .andThen(checkoutRequest)
        }

        // Set before updateLayout so the rebuilt confirm button is disabled while the request
        // runs.
        checkoutRequestIsRunning = true

        updateLayout()

        view.setProgressVisible(true)

        completable = completable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val disposable = completable.subscribeWith(object : CompletableObserverWrapper<ExpressCheckoutPresenter>(view) {

            override fun onComplete() {
                Logger.i(TAG, "Requesting checkout... Done")

                view.setProgressVisible(false)
                // On success the flag stays true, because the screen is dismissed.
                view.dismiss()
            }

            override fun handleError(throwable: Throwable): Boolean {
                Logger.e(TAG, "Requesting checkout... Failed: $throwable")

                // Only this error type shows a toast. Code 1004 has its own message; any other
                // code is passed into the generic one.
                if (throwable is com.teldano.android.data.xml.Error) {
                    val errorCode = throwable.errorCode
                    when (errorCode) {
                    	1004 -> view.showToast(R.string.error_pci_1004, null)
                    	else -> view.showToast(R.string.error_pci_rest, errorCode)
                    }
                }

                // Resetting the flag lets the user try again once the layout is rebuilt.
                checkoutRequestIsRunning = false

                updateLayout()

                view.setProgressVisible(false)

                return false
            }
        })

        mCompositeDisposable.add(disposable)
    }

    override fun backButtonPressed(item: HeaderItem) {
        view.back()
    }

    override fun customFieldChanged(
        customField: TaskState.CustomField,
        item: ApprovalInputsItem
    ) {
        Logger.i(TAG, "Saving custom field value")

        // Matches by id and copies only the value. An id not in the loaded list, or fields not yet
        // loaded, change nothing.
        customFields?.firstOrNull {
            it.id == customField.id
        }?.value = customField.value

        updateLayout()
    }

    override fun approvalReasonChanged(approvalReason: String, item: ApprovalInputsItem) {
        Logger.i(
            TAG,
            "Saving approval reason: ${if (approvalReason.isEmpty()) "empty" else "not empty"}"
        )

        // Stored even when empty; canConfirmBooking treats empty as missing.
        this.approvalReason = approvalReason
        updateLayout()
    }

    override fun changeCard(item: PaymentOptionItem) {
        handleChangeCard()
    }

    override fun cvvChanged(cvv: String, item: PaymentOptionItem) {
        Logger.i(TAG, "Storing CVV")

        // Any edit, partial or not, is stored and revalidated against the first card on the next
        // layout pass.
        cardCvv = cvv
        updateLayout()
    }

    override fun addCard(item: PaymentOptionNoCardsItem) {
        handleChangeCard()
    }

    /**
     * Handled through selectItem, which flips packageTravelDirectiveChecked; the checked argument
     * is not read.
     */
    override fun packageTravelDirectiveChecked(
        checked: Boolean,
        item: PackageTravelDirectiveItem
    ) {
        selectItem(item)
    }

    /**
     * All booking checks happen in confirmBooking, so this just passes the tap on.
     */
    override fun confirm(item: ConfirmButtonItem) {
        confirmBooking()
    }
}
