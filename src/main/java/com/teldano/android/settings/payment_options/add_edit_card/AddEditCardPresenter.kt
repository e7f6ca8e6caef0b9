/*
 * Presents a card add/edit screen: it checks each form field on request and reports the result to
 * the view, then saves the card. saveCreditCard first reads the local account details. If the
 * office configuration enables cards, it sends the number to a tokenizing service and stores the
 * returned proxy card. Otherwise it stores the full card through saveCreditCards. Every
 * asynchronous chain subscribes on the io scheduler and is observed on the ui scheduler. Each
 * chain is added to mCompositeDisposable, which removeAll hands to Utils.removeAll, and every
 * failure is routed through handleException to a view message.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import com.teldano.android.base.Utils
import com.teldano.android.base.getApiErrorCode
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.AddedProxyCard
import com.teldano.android.data.models.CardExceptions
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.data.xml.Alias
import com.teldano.android.data.xml.Body
import com.teldano.android.data.xml.Request
import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.settings.payment_options.CreditCardEnum
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The disposable container defaults to a new CompositeDisposable, so each presenter collects its
 * own subscriptions unless one is injected.
 */
class AddEditCardPresenter(override val repository: DataSource, val view: AddEditCardContract.View, override val schedulerProvider: BaseSchedulerProvider, override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()) : AddEditCardContract.Presenter {

    init {
        // Registers with the view during construction, so the view can call the presenter as soon
        // as this object exists.
        view.setPresenter(this)
    }

    override fun subscribe() {}

    override fun getCreditCardLogo(creditCardNumber: String) {
        // A number containing '*' returns without calling the view at all, so the view keeps
        // whatever logo it already shows.
        if (creditCardNumber.contains("*")) return
        val creditCard = CreditCardEnum.getCreditCardByNumber(creditCardNumber)
        if (creditCard != CreditCardEnum.UNKNOWN)
            view.showCreditCardLogo(creditCard)
        else view.showNoCreditCardLogo()
    }

    /**
     * Passes whenever the brand lookup returns anything other than UNKNOWN. Unlike
     * getCreditCardLogo, a number containing '*' is not skipped here.
     */
    override fun validateCreditCardNumber(creditCardNumber: String) {
        val creditCard = CreditCardEnum.getCreditCardByNumber(creditCardNumber)
        if (creditCard != CreditCardEnum.UNKNOWN)
            view.showCreditCardNumberValidatedSuccessfully()
        else view.showCreditCardNumberFailedToValidate()
    }

    override fun validateCreditCardHolder(creditCardHolder: String) {
        // Allows one to three runs of ASCII letters, each optionally followed by one space. "Anna
        // Lee" and "Anna Lee " pass, while "Anna  Lee" (two spaces), "Jean-Luc", an empty string
        // and four words fail.
        val creditCardHolderPattern = "^((?:[A-Za-z]+ ?){1,3})$"
        val pattern = Pattern.compile(creditCardHolderPattern)
        val matcher = pattern.matcher(creditCardHolder)
        if (matcher.matches()) {
            view.showCreditCardHolderValidatedSuccessfully()
        } else view.showCreditCardHolderFailedToValidate()
    }

    override fun validateCreditCardExpiryDate(creditExpiryDate: String) {
        // Requires a two-digit month from 01 to 12, a slash and two year digits. "03/27" passes,
        // but "3/27", "13/27" and "03/2027" fail before any date check runs.
        val expiryDatePattern = "^(0[1-9]|1[0-2])/[0-9]{2}$"
        val pattern = Pattern.compile(expiryDatePattern)
        val matcher = pattern.matcher(creditExpiryDate)
        if (matcher.matches()) {
            if (checkExpiryDateInTheFuture(creditExpiryDate))
                view.showCreditCardExpiryDateValidatedSuccessfully()
            else view.showCreditCardExpiryDateIsAlreadyExpired()
        } else view.showCreditCardExpiryDateFailedToValidate()

    }

    /**
     * Parses the string to the first instant of the expiry month and adds one month to reach the
     * start of the next month. The card counts as valid until that instant, so "03/27" stays valid
     * through the last day of March.
     */
    fun checkExpiryDateInTheFuture(expiryDate: String) : Boolean {
        try {
            val date: Date = convertStringToDate(expiryDate)
            val endOfMonth: Calendar = Calendar.getInstance()
            endOfMonth.time = date
            endOfMonth.add(Calendar.MONTH, 1)
            if (endOfMonth.timeInMillis > System.currentTimeMillis())
                return true
        } catch (ignore: ParseException) {}
        return false
    }

    @Throws(ParseException::class)
    private fun convertStringToDate(expiryDate: String) : Date {
        val sdf = SimpleDateFormat("MM/yy", Locale.getDefault())
        val c: Calendar = Calendar.getInstance()
        // Clearing all fields before setting the year makes the two-digit pivot fall exactly at
        // the start of year 2000, instead of mixing in the current month, day and time.
        c.clear()
        c.set(Calendar.YEAR, 2000) // two-digit years are read as 2000-2099
        sdf.set2DigitYearStart(c.time)
        return sdf.parse(expiryDate)
    }

    override fun validateCreditCardCVV(creditCVV: String) {
        // Accepts three or four digits regardless of the card brand, so "12" and "12a" fail and
        // "1234" passes.
        val creditCardCVV = "^[0-9]{3,4}$"
        val pattern = Pattern.compile(creditCardCVV)
        val matcher = pattern.matcher(creditCVV)
        if (matcher.matches()) {
            view.showCreditCardCvvValidatedSuccessfully()
        } else view.showCreditCardCvvFailedToValidate()
    }

    override fun validateCreditCardTypeAndPriority(creditCardType: String, creditCardPriority: String) {
        val isCreditCardTypeFilled = creditCardType.isNotEmpty()
        val isCreditCardPriorityFilled = creditCardPriority.isNotEmpty()
        // Both empty checks run independently, so the view can receive both messages in one call.
        // Success is reported only when both values are non-empty.
        if (!isCreditCardPriorityFilled) view.showCreditCardPriorityIsEmpty()
        if (!isCreditCardTypeFilled) view.showCreditCardTypeIsEmpty()
        if (isCreditCardPriorityFilled && isCreditCardTypeFilled)
            view.showCreditCardPriorityAndTypeValidatedSuccessfully()
    }

    override fun saveCreditCard(number: String, holderName: String,
                                expiryDate: String, cvv: String,
                                type: AddEditCardContract.CardType, isAirplus: Boolean) {
        // The indicator is switched off in each handleError below.
        view.showLoadingIndicator(isActive = true)
        // Account details are loaded before anything else because the save path depends on the
        // office configuration they carry.
        val accountObservable: Single<AccountDetails> = repository.getLocalAccountDetails()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        val getAccountDetailsObserver = accountObservable.subscribeWith(object : SingleObserverWrapper<AccountDetails, AddEditCardContract.Presenter>(view) {
            override fun onSuccess(accountDetails: AccountDetails) {
                // Removes all whitespace, so "4111 1111 1111 1111" becomes sixteen digits before
                // the brand lookup and the conversion to Long below.
                val creditCardNumber = number.replace("\\s".toRegex(), "")
                val creditCard = CreditCardEnum.getCreditCardByNumber(creditCardNumber)
                val cardsEnabled = accountDetails.office?.configuration?.cardsEnabled
                // A missing office or configuration yields null, which is treated the same as
                // false and leads to the local save branch.
                if (cardsEnabled == true) {
                    val request = tokenizeCard(creditCardNumber.toLong())
                    // If the first alias in the response carries an error, the chain fails with
                    // that error's message. That plain Throwable reaches handleException and ends
                    // in showUnknownError. Otherwise a ProxyCard is built from the masked number,
                    // the alias number and the detected brand, and addProxyCard supplies the final
                    // Single.
                    val addProxyCardObservable: Single<AddedProxyCard> = repository.tokenizeCard(request).flatMap { proxyCardResponse ->
                        if (proxyCardResponse.body?.alias?.firstOrNull()?.error != null) {
                            val message: String? = proxyCardResponse.body?.alias!!.firstOrNull()?.error!!.errorMessage
                            return@flatMap Single.error<AddedProxyCard>(Throwable(message))
                        }
                        val maskedCC = proxyCardResponse.body?.alias?.firstOrNull()?.response?.maskedCC
                        val aliasNo = proxyCardResponse.body?.alias?.firstOrNull()?.response?.aliasCC
                        // The account's id is passed as the proxy card's office id.
                        val officeId = accountDetails.id
                        val creditCardName: String? = creditCard.name
                        // Turns "MM/yy" into "MM-yy", so "03/27" becomes "03-27". The same
                        // conversion is used in the local branch.
                        val formattedExpDate = expiryDate.replace("/", "-")
                        val proxyCard = ProxyCard(null, holderName, maskedCC, creditCardName,
                                formattedExpDate,aliasNo, officeId)
                        repository.addProxyCard(proxyCard)
                    }.subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                    val observer = addProxyCardObservable.subscribeWith(object : SingleObserverWrapper<AddedProxyCard, AddEditCardContract.Presenter>(view) {
                        override fun onSuccess(proxyCard: AddedProxyCard) {
                            this@AddEditCardPresenter.view.showCreditCardSavedSuccessfully()
                        }

                        override fun handleError(e: Throwable): Boolean {
                            handleException(e, this@AddEditCardPresenter.view)
                            this@AddEditCardPresenter.view.showLoadingIndicator(isActive = false)
                            return true
                        }
                    })
                    // Tracked so removeAll can dispose this request if the screen goes away before
                    // it finishes.
                    mCompositeDisposable.add(observer)
                } else {
                    val formattedExpDate = expiryDate.replace("/", "-")
                    // The when covers every CardType, so adding a new type makes this mapping fail
                    // to compile until a label is added.
                    val cardholderType = when (type) {
                        AddEditCardContract.CardType.PERSONAL -> "Personal"
                        AddEditCardContract.CardType.BUSINESS -> "Business"
                    }
                    // This branch stores the unmasked number with whitespace filtered out,
                    // together with the CVV. It does not use the brand detected above.
                    val formattedCreditCardNumber = number.filter { !it.isWhitespace() }
                    // The Airplus naming is stored only when the flag is set; otherwise the field
                    // is null.
                    val airplusName = if (isAirplus) CreditCardEnum.AIRPLUS.naming else null
                    val creditCard = CreditCard(null, formattedCreditCardNumber, cardholderName = holderName, creditCardAirPlus = airplusName,
                            creditCardCvv = cvv, creditCardExpiryDate = formattedExpDate, creditCardType = cardholderType)
                    val saveCardCompletable: Completable = repository.saveCreditCards(listOf(creditCard))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                    val observer = saveCardCompletable.subscribeWith(object : CompletableObserverWrapper<AddEditCardPresenter>(view) {
                        override fun handleError(e: Throwable): Boolean {
                            handleException(e, this@AddEditCardPresenter.view)
                            this@AddEditCardPresenter.view.showLoadingIndicator(isActive = false)
                            return true
                        }

                        override fun onComplete() {
                            this@AddEditCardPresenter.view.showCreditCardSavedSuccessfully()
                        }
                    })
                    mCompositeDisposable.add(observer)
                }
            }

            // A failure while reading account details goes through the same error path as the save
            // requests.
            override fun handleError(e: Throwable): Boolean {
                handleException(e, this@AddEditCardPresenter.view)
                this@AddEditCardPresenter.view.showLoadingIndicator(isActive = false)
                return true
            }
        })
        mCompositeDisposable.add(getAccountDetailsObserver)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Builds a TokenizeService whose body holds exactly one Alias wrapping a Request with the card
     * number. The response handling in saveCreditCard reads only the first alias.
     */
    fun tokenizeCard(cardNo: Long): TokenizeService {
        val body = Body()
        val alias = Alias()
        val request = Request()
        request.cardNo = cardNo
        alias.request = request
        body.alias = arrayListOf(alias)
        val tokenizeService = TokenizeService()
        tokenizeService.body = body
        return tokenizeService
    }

    /**
     * Maps a failure to a view message. An HTTP 401 shows the unauthorized error. Other HTTP codes
     * extract an API error code from the error body and map it to a resource text through
     * CardExceptions. An IOException shows a network error, and anything else passes its message
     * to showUnknownError.
     */
    private fun handleException(e: Throwable, view: AddEditCardContract.View) {
        if (e is HttpException) {
            val code = e.code()
            if (code == 401) {
                view.showUnauthorizedError()
            } else {
                val response = e.response()
                val errorBody = response?.errorBody()
                val errorMessage = errorBody.getApiErrorCode()
                view.showCreditCardFailedToSave(CardExceptions.getResourceIdText(errorMessage))
            }
        } else if (e is IOException) {
            view.showNetworkError()
        } else {
            view.showUnknownError(e.message)
        }
    }
}
