/*
 * Runs the confirm-and-select flow for a planning option. onConfirmOptionClicked loads account
 * details, the required custom fields, the proxy cards when cards are enabled, and the package
 * travel directive text when it has not yet been accepted, then passes everything to the
 * subclass's showCheckoutPage. The public selectWidget later turns the checkout input into a
 * Base64 JSON task state, chains optional CVV tokenization and directive acceptance, and the
 * private overload subscribes and reports the result to the view. accountDetails is set during the
 * first step and read in its success callback, and every subscription is added to
 * mCompositeDisposable.
 */
package com.teldano.android.chat.cells.options.base

import com.google.gson.Gson
import com.teldano.android.R
import com.teldano.android.base.Base64Wrapper
import com.teldano.android.base.UrlDecoderWrapper
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.chat.SystemLanguage
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.InstantOptions.Travelers
import com.teldano.android.data.models.PaymentGuide
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.ProxyCardList
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.remote.VoyaService.LegalAgreementType
import com.teldano.android.data.xml.Error
import com.teldano.android.sendbird.room.AccountDetails
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.nio.charset.Charset
import java.util.Locale

/**
 * Base presenter implementation for all Activities/Fragments that use planning options
 */
abstract class SelectFlowPresenter<P : SelectFlowContract.Presenter, V : SelectFlowContract.View<in P>>(
    override val repository: DataSource,
    open val view: V,
    private val gson: Gson,
    private val locale: Locale,
    private val mUrlDecoder: UrlDecoderWrapper,
    private val mBase64: Base64Wrapper,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SelectFlowContract.Presenter {

    /**
     * GERMAN_LANGUAGE is compared with Locale.language, which returns a lowercase ISO 639 code.
     * CHARACTER_ENCODING decodes the Base64 output back into a String.
     */
    companion object {
        const val GERMAN_LANGUAGE = "de"
        const val CHARACTER_ENCODING = "UTF-8"
        // Base64.NO_WRAP
        const val DEFAULT_VALUE_FOR_ENCODER_DECODER_FLAGS = 2
    }

    /**
     * Assigned inside the first flatMap of onConfirmOptionClicked. Reading it before that step
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var accountDetails: AccountDetails

    private var proxyCards: List<ProxyCard>? = null
    private var tokenizedCard: ProxyCard? = null

    private var aliasCVV: String? = null
    private var packageTravelDirective: String? = null

    /**
     * Subclasses present the checkout. proxyCards and paymentGuide are null when cards are
     * disabled, and packageTravelDirective is null when the directive is already accepted.
     */
    abstract fun showCheckoutPage(model: Model, optionId: Int,
               customFields: List<TaskState.CustomField>, taskId: Int, language: SystemLanguage,
               needsApproval: Boolean, proxyCards: List<ProxyCard>?,
               passengers: List<Travelers>, paymentGuide: String?, packageTravelDirective: String?)

    override fun onConfirmOptionClicked(
            model: Model,
            optionId: Int,
            taskId: Int?,
            needsApproval: Boolean,
            passengers: List<Travelers>
    ) {
        val disposable = repository.getLocalAccountDetails()
                .flatMap { accountDetails ->
                    this.accountDetails = accountDetails
                    // The `== true` check treats a missing office or configuration as cards
                    // disabled.
                    if (accountDetails.office?.configuration?.cardsEnabled == true) {
                        // zip waits for both sources and fails if either fails. Passengers without
                        // an id are dropped from the card query.
                        Single.zip(
                                repository.getCustomFields(), repository.getProxyCards(
                                getCardType(model), passengers.mapNotNull { it.id }
                        )
                        ) { customFieldList, cardList -> Pair(customFieldList, cardList) }
                    } else {
                        // The placeholder ProxyCardList keeps both branches the same Pair type.
                        // onSuccess ignores it because it checks cardsEnabled again.
                        Single.zip(
                                repository.getCustomFields(), Single.just(ProxyCardList(
                                cards = listOf(),
                                paymentGuide = ""
                                ))
                        ) { customFieldList, cardList -> Pair(customFieldList, cardList) }
                    }

                }.flatMap { pair ->
                    Single.just(Pair(pair.first.filter { customField -> customField.isRequired == true }, pair.second))
                }.flatMap { pair ->
                    repository.getAcceptedLegalAgreements(LegalAgreementType.PACKAGE_TRAVEL_DIRECTIVE)
                        .flatMap { legalAgreementsDataList ->
                            val legalAgreement = legalAgreementsDataList.firstOrNull {
                                // The accepted list is filtered again by type, so entries of other
                                // types are ignored.
                                it.legalAgreementType == LegalAgreementType.PACKAGE_TRAVEL_DIRECTIVE
                            }
                            // No accepted entry means the user must still see the directive, so
                            // its text is fetched.
                            if (legalAgreement == null) {
                                repository.getLegalAgreements(LegalAgreementType.PACKAGE_TRAVEL_DIRECTIVE)
                                        .map {
                                            // first() throws NoSuchElementException on an empty
                                            // list, which fails the whole Single.
                                            val packageTravelDirective =
                                                    if (locale.language == GERMAN_LANGUAGE) {
                                                        it.first().contentDe
                                                    } else {
                                                        it.first().contentEn
                                                    }
                                            Triple(pair.first, pair.second, packageTravelDirective)
                                        }
                            } else {
                                // A null third value tells showCheckoutPage that no directive
                                // needs to be shown.
                                Single.just(Triple(pair.first, pair.second, null))
                            }
                        }
                }
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .subscribeWith(object : SingleObserverWrapper<Triple<List<TaskState.CustomField>, ProxyCardList, String?>, P>(view) {
                    override fun onSuccess(result: Triple<List<TaskState.CustomField>, ProxyCardList, String?>) {
                        // Disabled cards yield null here rather than the empty placeholder from
                        // the zip.
                        val paymentGuide = if (accountDetails.office?.configuration?.cardsEnabled == true) {
                            result.second.paymentGuide
                        } else null
                        val cards = if (accountDetails.office?.configuration?.cardsEnabled == true) {
                            result.second.cards
                        } else null
                        // A company-card payment guide needs at least one card. For example, guide
                        // PAYMENT_COMPANY_CARD with zero cards shows a toast and never opens the
                        // checkout.
                        if (paymentGuide == PaymentGuide.PAYMENT_COMPANY_CARD.name) {
                            if (cards == null || cards.isEmpty()) {
                                view.showToast(R.string.checkout_dialog_no_cards_error, null)
                                return
                            }
                        }

                        // taskId!! throws NullPointerException here if the caller passed null.
                        showCheckoutPage(model, optionId, result.first, taskId!!,
                                getSystemLanguage(), needsApproval, cards, passengers, paymentGuide, result.third)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        return false
                    }
                })
        // Keeping the disposable lets the pending request be cleared together with the presenter's
        // others.
        mCompositeDisposable.add(disposable)
    }

    override fun selectWidget(
            customField: List<TaskState.CustomField>,
            passengers: List<Travelers>,
            approvalReason: String?,
            model: Model,
            optionId: Int,
            taskId: Int,
            language: SystemLanguage,
            acceptPackageTravelDirective: Boolean,
            cardId: Long?,
            cvv: String?
    ) {
        // The button is disabled before the request is built, and nothing in this class enables it
        // again.
        view.disableConfirmButtonFromCFDialog()
        val taskState = TaskState(
                passengers = passengers,
                companyCustomFields = customField,
                reasonOfApproval = approvalReason
        )
        // The JSON is encoded with Kotlin's default UTF-8 toByteArray before Base64.
        val jsonTaskState = gson.toJson(taskState)
        val encoded = mBase64.encode(jsonTaskState.toByteArray(), DEFAULT_VALUE_FOR_ENCODER_DECODER_FLAGS)
        val encodedString = String(encoded, Charset.forName(CHARACTER_ENCODING))
        var selectWidgetRequest: Completable
        // There are three paths: no card, a card without a CVV, and a card with a CVV that is
        // tokenized first.
        if (cardId != null) {
            if (cvv == null) {
                selectWidgetRequest = repository.selectWidgetWithCF(model, optionId, taskId, encodedString, cardId)
            } else {
                selectWidgetRequest = repository.tokenizeCard(ObjectMapper.tokenizeCard(cvc = cvv))
                        .flatMapCompletable {
                            // An error returned inside the response body becomes a failed
                            // Completable, so selection is skipped.
                            if (it.body?.error != null) {
                                Completable.error(it.body?.error!!)
                            } else {
                                // The alias CVV from the last alias entry is sent as the CVV
                                // token.
                                repository.selectWidgetWithCF(
                                        model, optionId, taskId, encodedString, cardId = cardId,
                                        cvvToken = it.body!!.alias!!.lastOrNull()!!.response!!.aliasCVV!!
                                )
                            }
                        }
            }
        } else
            selectWidgetRequest = repository.selectWidgetWithCF(model, optionId, taskId, encodedString)
        // andThen runs the acceptance first, and a failed acceptance skips selection. Nothing
        // executes until the chain is subscribed in the private selectWidget.
        if (acceptPackageTravelDirective) {
            selectWidgetRequest = repository
                    .acceptLegalAgreement(LegalAgreementType.PACKAGE_TRAVEL_DIRECTIVE)
                    .andThen(selectWidgetRequest)
        }
        selectWidget(selectWidgetRequest, model, optionId)
    }

    /**
     * This when covers every Model value with no else branch, so adding a Model constant forces a
     * new mapping here.
     */
    private fun getCardType(model: Model): String {
        return when(model) {
            Model.FLIGHT -> "flight"
            Model.CAR    -> "car"
            Model.HOTEL  -> "hotel"
            Model.TRAIN  -> "train"
        }
    }

    private fun selectWidget(selectWidgetRequest: Completable, model: Model, optionId: Int) {
        val disposable = selectWidgetRequest.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : CompletableObserverWrapper<P>(view) {
                    override fun handleError(e: Throwable): Boolean {
                        // Only the data.xml Error type carries a code. 1004 gets its own message,
                        // and any other code is passed to a generic message.
                        if (e is Error) {
                            val errorCode = e.errorCode
                            if (errorCode == 1004) {
                                view.showToast(R.string.error_pci_1004, null)
                            } else {
                                view.showToast(R.string.error_pci_rest, errorCode)
                            }
                        }
                        // The failure view is shown for every error, including ones that are not
                        // Error.
                        view.showFailedToSelectWidget(model, optionId)

                        return true
                    }

                    override fun onComplete() {
                        view.showSuccessfullySelectedWidget(model, optionId)
                    }
                })

        mCompositeDisposable.add(disposable)
    }

    /**
     * Uses the same check as the directive language choice: "de" gives GERMAN, while "en" or "fr"
     * give OTHER.
     */
    internal fun getSystemLanguage(): SystemLanguage {
        return if (locale.language == GERMAN_LANGUAGE) SystemLanguage.GERMAN else SystemLanguage.OTHER
    }
}
