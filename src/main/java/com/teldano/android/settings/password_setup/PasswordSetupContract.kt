/*
 * Defines the two sides of the password setup screen. The view exposes display, progress and
 * navigation callbacks, and the presenter receives the raw form input and the date picker and
 * intent values.
 */
package com.teldano.android.settings.password_setup

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface PasswordSetupContract {
    interface View : BaseView<Presenter> {
        fun enableScreenForTouchEvents(enable: Boolean)
        fun showErrorMessage(errorMessageId: Int)
        fun openUrl(url: String)
        fun goToChatScreen()
        fun showDateOfBirth(dob: String)
        fun showProgessIndicator(show: Boolean)
        fun showGenderSelection(show: Boolean)
    }

    interface Presenter : BasePresenter {
        /**
         * The fragment passes the field texts and check states exactly as read, with no validation
         * of its own.
         */
        fun storeNewPassword(password: String?,
                             confirmPassword: String?,
                             dateOfBirth: String?,
                             maleCheck: Boolean,
                             femaleCheck: Boolean,
                             privacyPolicyCheck: Boolean,
                             newsletterConsent: Boolean)

        fun openPrivacyPolicy()
        /**
         * The values arrive straight from the date picker listener, so month is that picker's
         * monthOfYear.
         */
        fun prepareDate(year: Int, month: Int, dayOfMonth: Int)
        /**
         * The flag comes from the hosting intent extra, which defaults to true.
         */
        fun processLoginValues(hasGenderSelected: Boolean)
    }
}
