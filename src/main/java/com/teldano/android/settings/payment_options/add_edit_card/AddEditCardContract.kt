package com.teldano.android.settings.payment_options.add_edit_card

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.settings.payment_options.CreditCardEnum

/**
 * Contract between the add/edit card screen and its presenter. Every validate call answers with
 * exactly one of the matching show methods (type and priority may answer with both "is empty"
 * methods).
 */
interface AddEditCardContract {

    interface View : BaseView<Presenter> {

        fun showCreditCardLogo(creditCard: CreditCardEnum)

        fun showNoCreditCardLogo()

        fun showCreditCardNumberValidatedSuccessfully()

        fun showCreditCardNumberFailedToValidate()

        fun showCreditCardHolderValidatedSuccessfully()

        fun showCreditCardHolderFailedToValidate()

        fun showCreditCardExpiryDateValidatedSuccessfully()

        fun showCreditCardExpiryDateIsAlreadyExpired()

        fun showCreditCardExpiryDateFailedToValidate()

        fun showCreditCardCvvValidatedSuccessfully()

        fun showCreditCardCvvFailedToValidate()

        fun showCreditCardPriorityIsEmpty()

        fun showCreditCardTypeIsEmpty()

        fun showCreditCardPriorityAndTypeValidatedSuccessfully()

        fun showLoadingIndicator(isActive: Boolean)

        fun showCreditCardSavedSuccessfully()

        fun showCreditCardFailedToSave(errorMessageRes: Int)
    }

    interface Presenter : BasePresenter {

        /**
         * A number that still holds masking stars (a stored card) leaves the logo as it is.
         */
        fun getCreditCardLogo(creditCardNumber: String)

        fun validateCreditCardNumber(creditCardNumber: String)

        fun validateCreditCardHolder(creditCardHolder: String)

        /**
         * Expects MM/YY.
         */
        fun validateCreditCardExpiryDate(creditExpiryDate: String)

        fun validateCreditCardCVV(creditCVV: String)

        fun validateCreditCardTypeAndPriority(creditCardType: String, creditCardPriority: String)

        /**
         * expiryDate is MM/YY as typed; the number may contain spaces.
         */
        fun saveCreditCard(number: String, holderName: String,
                           expiryDate: String, cvv: String,
                           type: CardType, isAirplus: Boolean)
    }

    enum class CardType {
        PERSONAL,
        BUSINESS
    }
}
