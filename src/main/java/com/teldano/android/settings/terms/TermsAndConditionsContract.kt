package com.teldano.android.settings.terms

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface TermsAndConditionsContract {

    interface View : BaseView<Presenter> {

        /**
         * The consent acceptance was successful, this shows the user something meaningful
         */
        fun showRequestSuccessful()

        /**
         * Shows a generic error message
         */
        fun showErrorMessage()

        /**
         * Puts the continue button into its loading state
         */
        fun showLoadingButton()

        /**
         * Takes the continue button out of its loading state
         */
        fun hideLoadingButton()

        /**
         * Updates the user's privacy policy state
         * @param state is a union type describing the user's relationship with
         * this view's privacy policy
         */
        fun setPrivacyPolicyState(state: PrivacyPolicyState)
    }

    /**
     * handlePrivacyPolicyTouch requires subscribe() to have run first, since the state it switches
     * on is set there.
     */
    interface Presenter : BasePresenter {
        /**
         * Sends the consent acceptance to the backend
         */
        fun setConsent()

        /**
         * User has touched the privacy policy button, which should trigger a change
         * in the privacy policy's state
         */
        fun handlePrivacyPolicyTouch()
    }

    /**
     * Collapsed moves to Loading, or straight to Expanded once data is cached; a touch in any
     * other state, or a failed load, returns to Collapsed. Expanded content is HTML, and url is
     * opened by the see-more button.
     */
    sealed class PrivacyPolicyState {
        /** The user is reading this view's privacy policy */
        data class Expanded(val content: String, val url: String) : PrivacyPolicyState()
        /** The user is not reading this view's privacy policy */
        object Collapsed : PrivacyPolicyState()
        /** The user is reading this view's privacy policy but it's not loaded yet */
        object Loading : PrivacyPolicyState()
    }
}
