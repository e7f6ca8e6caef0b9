/*
 * Declares how the traveler profile screen and its presenter talk. The presenter loads the
 * profile, checks for unsaved edits and saves, while the view is told what to show for each field
 * and which outcome to report. The view side also carries what BaseView and LoadingIndicatorView
 * declare, so a view implementation answers to all three. Dates cross this boundary as strings
 * passed with a SimpleDateFormat, not as date objects.
 */
package com.teldano.android.settings.travel_profile

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.settings.LoadingIndicatorView
import java.text.SimpleDateFormat

/**
 * Common interface for view and presenter interaction
 */
interface TravelerProfileContract {

    /**
     * Text fields arrive as nullable strings, so an implementation has to handle null for each of
     * them.
     */
    interface View : BaseView<Presenter>, LoadingIndicatorView {

        fun showBirthdate(birthDate: String?)

        fun showPersonalId(personalId: String?)

        fun showPersonalIdValidity(personalIdValidity: String?)

        fun showPassportNumber(passportNumber: String?)

        fun showPassportValidity(passportValidity: String?)

        fun showPassportIssueDate(issueDate: String?)

        fun showAlwaysCheckIn(alwaysCheckIn: Boolean)

        fun showBoardingPassesViaChat()

        fun showBoardingPassesViaEmail()

        fun showCalendarEmail(calendarEmail: String?)

        fun changeVisibilityCalendarEmail(isVisible: Boolean)

        fun showAlwaysSendCalendarInvites(alwaysSendCalendarInvites: Boolean)

        fun showPreferredSeat(preferredSeat: String?)

        /**
         * Takes an Int, not a message string, so the view must turn it into text itself.
         */
        fun showError(message: Int)

        fun showSuccessfullySaved()

        fun showFailedToSave()

        fun closeProfileScreen()

        /**
         * Takes a country code, while onDisplayNationality below takes a nationality string
         * instead.
         */
        fun showNationality(countryCode: String?)

        fun showPassportCountry(passportCountryCode: String?)

        fun showBirthCountry(birthCountryCode: String?)

        fun onDisplayNationality(nationality: String?)

        fun onDisplayPassportNationality(passportNationality: String?)

        fun displayErrorUnsavedData()

        fun showInvalidEmailToast()

        fun showPendingNewsletterConsent()

        fun showNewsletterConsent(consent: Boolean)

        fun showEmailNotificationForUnreadMessages(emailNotificationsForUnreadMessages: Boolean)

        fun showCalendarEmailIsRequired()
    }

    interface Presenter : BasePresenter {

        /**
         * The date format comes from the caller with each load request.
         */
        fun getProfile(toFormat: SimpleDateFormat)

        /**
         * Receives every editable field in one call, with the dates as strings and fromFormat
         * passed alongside them, and each preference as a boolean flag.
         */
        fun save(birthDate: String,
                 personalId: String,
                 personalIdValidity: String,
                 passportNumber: String,
                 passportIssueDate: String,
                 passportValidity: String,
                 fromFormat: SimpleDateFormat,
                 alwaysCheckIn: Boolean,
                 sendBoardingPassesViaChat: Boolean,
                 sendBoardingPassesViaEmail: Boolean,
                 calendarEmail: String,
                 seat: String,
                 alwaysSendCalendarInvites: Boolean,
                 sendEmailNotificationsForUnreadMessages: Boolean,
                 sendNewsletter: Boolean)

        fun alwaysSendCalendarInvitesChanged(alwaysSendCalendarInvites: Boolean)

        /**
         * Takes the same fields as save, but most text fields may be null here while calendarEmail
         * may not.
         */
        fun checkIfChangesWereMade(birthDate: String?,
                                   personalId: String?,
                                   personalIdValidity: String?,
                                   passportNumber: String?,
                                   passportIssueDate: String?,
                                   passportValidity: String?,
                                   fromFormat: SimpleDateFormat,
                                   alwaysCheckIn: Boolean,
                                   sendBoardingPassesViaChat: Boolean,
                                   sendBoardingPassesViaEmail: Boolean,
                                   calendarEmail: String,
                                   seat: String?,
                                   alwaysSendCalendarInvites: Boolean,
                                   sendEmailNotificationsForUnreadMessages: Boolean,
                                   sendNewsletter: Boolean)

        /**
         * save has no country parameters, so each country code is passed through one of these
         * three methods.
         */
        fun saveBirthCountry(code: String)

        fun savePassportNationalityCode(code: String)

        fun saveNationalityCountryCode(code: String)

    }
}
