/*
 * Drives the add-card screen: the field validators report failures to the view, and saveCreditCard
 * runs a chain of asynchronous calls. It first loads the local account details, then sends the
 * cleaned card number for tokenization, then stores a ProxyCard built from the token response
 * under that account's id. Each stage runs on the io scheduler and delivers on the ui scheduler.
 * Its disposable goes into mCompositeDisposable, which removeAll hands to Utils.removeAll. Errors
 * from either stage go through handleException and hide the loading indicator.
 */
package com.teldano.android.details.checkout

import com.teldano.android.base.Utils
import com.teldano.android.base.getApiErrorCode
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.AddedProxyCard
import com.teldano.android.data.models.CardExceptions
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.xml.Alias
import com.teldano.android.data.xml.Body
import com.teldano.android.data.xml.Request
import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.instant_options.checkout.base.CardValidator
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.settings.payment_options.CreditCardEnum
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.io.IOException

class AddCardPresenter(
    override val repository: DataSource,
    val view: AddCardContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : AddCardContract.Presenter {

    /**
     * Registers itself with the view at construction, so the view holds this presenter as soon as
     * the object exists.
     */
    init {
        view.setPresenter(this)
    }

    override fun subscribe() {}

    /**
     * Each validator only reports failure; a valid value triggers no view call, so nothing here
     * clears an earlier error message.
     */
    override fun validateCreditCardNumber(creditCardNumber: String) {
        if (!CardValidator.isCardNumberValid(creditCardNumber)) {
            view.showCreditCardNumberFailedToValidate()
        }
    }

    override fun validateCreditCardHolder(creditCardHolder: String) {
        if (!CardValidator.isCardHolderValid(creditCardHolder)) {
            view.showCreditCardHolderFailedToValidate()
        }
    }

    override fun validateCreditCardExpiryDate(creditExpiryDate: String) {
        if (!CardValidator.isCardExpiryDateValid(creditExpiryDate)) {
            view.showCreditCardExpiryDateFailedToValidate()
        }
    }

    /**
     * The loading indicator turned on here is turned off only in the outer error handler or in the
     * success or error handler of the inner tokenize-and-save chain.
     */
    override fun saveCreditCard(number: String, holderName: String, expiryDate: String, isPrimary: Boolean) { view.showLoadingIndicator(true)

        val single = repository.getLocalAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val disposable = single.subscribeWith(
            object : SingleObserverWrapper<AccountDetails, AddCardContract.Presenter>(view) {
                override fun onSuccess(accountDetails: AccountDetails) {
                    // Strips all whitespace, such as the spaces CardNumberWatcher inserts, so
                    // "4111 1111 1111 1111" becomes "4111111111111111"; that string picks the card
                    // type and is parsed as a Long for the tokenize request.
                    val cleanCC = number.replace("\\s".toRegex(), "")
                    val creditCard = CreditCardEnum.getCreditCardByNumber(cleanCC)

                    val tokenizeSingle = repository.tokenizeCard(tokenizeService = tokenizeCard(cleanCC.toLong()))

                    val myCombinedSingle = tokenizeSingle.flatMap {
                        // Only the first alias entry is inspected. An error there turns the chain
                        // into an error carrying its errorMessage, so addProxyCard is never
                        // called. An empty or missing alias list counts as no error, and then
                        // lastDigits and token are null.
                        if (it?.body?.alias?.firstOrNull()?.error != null) {
                            return@flatMap Single.error(Throwable(it.body?.alias?.firstOrNull()?.error!!.errorMessage))
                        } else {
                            val lastDigits = it.body?.alias?.firstOrNull()?.response?.maskedCC
                            val token = it.body?.alias?.firstOrNull()?.response?.aliasCC

                            val proxyCard = ProxyCard(userId = accountDetails.id,
                                                      name = holderName,
                                                      rawType = creditCard.name,
                                                      maskedCard = lastDigits,
                                                      expiry = expiryDate.replace("/", "-"),
                                                      token = token,
                                                      primary = isPrimary)

                            return@flatMap repository.addProxyCard(proxyCard)
                        }
                    }.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())

                    // Subscribed inside the outer onSuccess, so the tokenize-and-save chain starts
                    // only once the account id is known; its disposable is tracked on its own.
                    val myFinalDisposable = myCombinedSingle.subscribeWith(
                        object : SingleObserverWrapper<AddedProxyCard, AddCardContract.Presenter>(view) {
                            override fun onSuccess(proxyCard: AddedProxyCard) {
                                this@AddCardPresenter.view.showLoadingIndicator(false)
                                this@AddCardPresenter.view.showCreditCardSavedSuccessfully(card = proxyCard.card)
                            }

                            // Reached for a tokenize error message, a failed tokenize call or a
                            // failed addProxyCard, and each goes through the same mapping as the
                            // outer stage.
                            override fun handleError(e: Throwable): Boolean {
                                handleException(e, this@AddCardPresenter.view)
                                this@AddCardPresenter.view.showLoadingIndicator(false)
                                return true
                            }
                        })
                    mCompositeDisposable.add(myFinalDisposable)
                }

                // Covers a failure to load the account details; the tokenize chain is never
                // started in that case.
                override fun handleError(e: Throwable): Boolean {
                    handleException(e, this@AddCardPresenter.view)
                    this@AddCardPresenter.view.showLoadingIndicator(false)
                    return true
                }
            })
        mCompositeDisposable.add(disposable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable) }

    /**
     * Wraps the card number in the nested shape the tokenize call takes: one TokenizeService
     * holding a Body whose alias list has a single Alias, whose Request carries cardNo.
     */
    fun tokenizeCard(cardNo: Long): TokenizeService {
        val body = Body()
        val alias = Alias()
        val request = Request().apply {
            this.cardNo = cardNo
        }
        alias.request = request
        body.alias = arrayListOf(alias)
        val service = TokenizeService().apply {
            this.body = body
        }
        return service
    }

    /**
     * Maps failures to view messages. HTTP 401 shows the unauthorized error. Any other HTTP status
     * reads the API error code from the error body and shows the matching CardExceptions text
     * resource. An IOException shows the network error. Anything else, including the Throwable
     * built from a tokenize errorMessage, shows its message as an unknown error.
     */
    private fun handleException(e: Throwable, view: AddCardContract.View) {
        if (e is HttpException) {
            if (e.code() == 401) {
                view.showUnauthorizedError()
            } else {
                val errorCode = e.response()?.errorBody().getApiErrorCode()
                val exceptionResId = CardExceptions.getResourceIdText(errorCode)
                view.showCreditCardFailedToSave(exceptionResId)
            }
        } else if (e is IOException) {
            view.showNetworkError()
        } else {
            view.showUnknownError(e.message)
        }
    }
}
