package com.teldano.android.details.checkout

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.ProxyCard

/**
 * Contract between AddCardActivity and its presenter: the presenter validates and saves, and the
 * view shows the outcome.
 */
interface AddCardContract {

    /**
     * In AddCardActivity, each failure callback sets an error on its field and disables the add
     * button. Any later re-evaluation of the form clears that error and enables the button again
     * unless a check fails.
     */
    interface View : BaseView<Presenter> {

        /**
         * Updates the UI to inform the user that the form's credit card input doesn't pass the validation
         * step. Also disables any interactions with the add card button.
         */
        fun showCreditCardNumberFailedToValidate()

        /**
         * Updates the UI to inform the user that the form's credit card holder input doesn't pass the validation
         * step. Also disables any interactions with the add card button.
         */
        fun showCreditCardHolderFailedToValidate()

        /**
         * Updates the UI to inform the user that the form's credit card holder expiry date doesn't pass the validation
         * step. Also disables any interactions with the add card button.
         */
        fun showCreditCardExpiryDateFailedToValidate()

        /**
         * Updates the UI to inform the user that the credit card which was inserted was saved
         * successfully.
         */
        fun showCreditCardSavedSuccessfully(card: ProxyCard)

        /**
         * Updates the UI to inform the user that the credit card which was inserted failed to save
         * for any reason.
         */
        fun showCreditCardFailedToSave(resourceId: Int)

        /**
         * Updates the UI to display a loading indicator if any loading action is taking place.
         */
        fun showLoadingIndicator(show: Boolean)

    }

    /**
     * AddCardActivity calls the validate methods only with non-empty text, because empty fields
     * are handled by the view. saveCreditCard may receive empty strings, since the activity passes
     * the raw field contents.
     */
    interface Presenter : BasePresenter {

        /**
         * Defines the behavior which should be performed when trying to validate the credit card's
         * number.
         *
         * @param creditCardNumber the string value of the credit card number inside the editext.
         */
        fun validateCreditCardNumber(creditCardNumber: String)

        /**
         * Defines the behavior which should be performed when trying to validate the credit card's
         * holder.
         *
         * @param creditCardHolder the string value of the credit card holder's name inside the editext.
         */
        fun validateCreditCardHolder(creditCardHolder: String)

        /**
         * Defines the behavior which should be performed when trying to validate the credit card's
         * expiry date.
         *
         * @param creditExpiryDate the string value of the credit card holder's expiry date inside the editext.
         */
        fun validateCreditCardExpiryDate(creditExpiryDate: String)

        /**
         * Defines the behavior of when attempting to save a credit card.
         *
         * @param number the string value of the credit card holder's number inside the editext.
         * @param holderName the string value of the credit card holder's name inside the editext.
         * @param expiryDate the string value of the credit card holder's expiry date inside the editext.
         * @param isPrimary whether or not this credit card is the default card to use for payments
         */
        fun saveCreditCard(number: String, holderName: String, expiryDate: String, isPrimary: Boolean)
    }
}
