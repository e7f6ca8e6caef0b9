/*
 * Backs the traveler profile settings screen: it loads the user's profile from the repository,
 * shows it in the view, checks edits for unsaved changes, and validates and saves edited fields.
 * Loading runs on the io scheduler and results arrive on the ui scheduler. The loaded profile is
 * kept in userProfile, and the three country-code fields start from it. getProfile must succeed
 * before checkIfChangesWereMade or save is called, because both read the lateinit userProfile and
 * would throw otherwise. Both build a Profile from the form fields in the same way.
 */
package com.teldano.android.settings.travel_profile

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Consent
import com.teldano.android.data.ConsentName
import com.teldano.android.data.ConsentStatus
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Profile
import com.teldano.android.settings.GetSettingsErrorCaseHandler
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.country.parser.LocalCountryParser
import com.teldano.android.utils.seat.parser.ParseSeats
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class TravelerProfilePresenter(override val repository: DataSource,
                               val view: TravelerProfileContract.View,
                               override val schedulerProvider: BaseSchedulerProvider,
                               val parseSeats: ParseSeats,
                               val countryParser: LocalCountryParser,
                               override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : TravelerProfileContract.Presenter {

    /**
     * Set only when getProfile succeeds. It is the baseline for the unsaved-changes comparison and
     * the source of gender and the current newsletter consent.
     */
    private lateinit var userProfile: Profile
    /**
     * These three codes are null until a profile loads or the user picks a country. save treats
     * null and empty the same.
     */
    private var birthCountryCode: String? = null
    private var nationalityCountryCode: String? = null
    private var passportCountryCode: String? = null

    init {
        // The presenter registers itself with the view at construction, so the view can call back
        // right away.
        view.setPresenter(this)
    }

    override fun subscribe() {
    }

    override fun handleBackPress() = super.handleBackPress()

    override fun unsubscribe() = super.unsubscribe()

    /**
     * Server dates are in TimeUtils.yearFirstFormat. toFormat is the display format they are
     * converted into.
     */
    override fun getProfile(toFormat: SimpleDateFormat) {
        val getProfileObservable = repository.getProfile()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        val getProfileDisposable = getProfileObservable.subscribeWith(object : SingleObserverWrapper<Profile, TravelerProfilePresenter>(view) {
            override fun onSuccess(userProfile: Profile) {
                // The profile is stored before the view is filled, so later save or compare calls
                // have their baseline.
                this@TravelerProfilePresenter.userProfile = userProfile
                handleGetProfileSuccessCase(userProfile, toFormat)
            }

            override fun handleError(e: Throwable) = GetSettingsErrorCaseHandler.handle(this@TravelerProfilePresenter.view, e)
        })
        // The subscription is kept in the shared composite, so it is disposed together with the
        // others.
        mCompositeDisposable.add(getProfileDisposable)
    }

    override fun checkIfChangesWereMade(birthDate: String?, personalId: String?, personalIdValidity: String?, passportNumber: String?, passportIssueDate: String?, passportValidity: String?, fromFormat: SimpleDateFormat, alwaysCheckIn: Boolean, sendBoardingPassesViaChat: Boolean, sendBoardingPassesViaEmail: Boolean, calendarEmail: String, seat: String?, alwaysSendCalendarInvites: Boolean, sendEmailNotificationsForUnreadMessages: Boolean, sendNewsletter: Boolean) {
        val calendarEmails = calendarEmail.split(",").map { it.trim() }
        val mSeat = getSeats(seat)
        val consent = getConsentStatus(sendNewsletter).name
        // The field order here must match save and the Profile constructor. The Null variant of
        // the date formatter accepts the nullable form values.
        val result = Profile(
                TimeUtils.formatDateStrWithNull(birthDate, fromFormat, TimeUtils.yearFirstFormat),
                birthCountryCode,
                nationalityCountryCode,
                personalId,
                TimeUtils.formatDateStrWithNull(personalIdValidity, fromFormat, TimeUtils.yearFirstFormat),
                passportNumber,
                TimeUtils.formatDateStrWithNull(passportIssueDate, fromFormat, TimeUtils.yearFirstFormat),
                passportCountryCode,
                TimeUtils.formatDateStrWithNull(passportValidity, fromFormat, TimeUtils.yearFirstFormat),
                alwaysCheckIn,
                when {
                    // If both boarding-pass flags are true, CHAT wins.
                    sendBoardingPassesViaChat -> "CHAT"
                    sendBoardingPassesViaEmail -> "EMAIL"
                    else -> Profile.SENDING_METHOD_TYPE_DEFAULT
                },
                calendarEmails,
                mSeat,
                userProfile.gender,
                listOf(Consent(ConsentName.NEWSLETTER.name, consent)),
                alwaysSendCalendarInvites,
                sendEmailNotificationsForUnreadMessages)
        // This relies on Profile equality. An identical rebuild closes the screen; any difference
        // warns about unsaved data.
        if (result == userProfile) {
            view.closeProfileScreen()
        } else {
            view.displayErrorUnsavedData()
        }
    }

    override fun save(birthDate: String, personalId: String, personalIdValidity: String, passportNumber: String, passportIssueDate: String, passportValidity: String, fromFormat: SimpleDateFormat, alwaysCheckIn: Boolean, sendBoardingPassesViaChat: Boolean, sendBoardingPassesViaEmail: Boolean, calendarEmail: String, seat: String, alwaysSendCalendarInvites: Boolean, sendEmailNotificationsForUnreadMessages: Boolean, sendNewsletter: Boolean) {
        // Checks run in a fixed order. The first failure shows its error and stops the save.
        if (birthDate.isEmpty()) {
            view.showError(R.string.error_birth_date)
            return
        }

        // Birth country is required only when automatic check-in is on.
        if (alwaysCheckIn && (birthCountryCode == null || birthCountryCode!!.isEmpty())) {
            view.showError(R.string.error_birth_country)
            return
        }
        if (nationalityCountryCode == null || nationalityCountryCode!!.isEmpty()) {
            view.showError(R.string.error_nationality)
            return
        }
        // With check-in on and no personal ID, the passport fields become mandatory, checked in
        // the order issue date, number, validity, country.
        if (personalId.trim().isEmpty() && alwaysCheckIn) {
            if (passportIssueDate.trim().isEmpty()) {
                view.showError(R.string.error_passport_issue_date)
                return
            }
            if (passportNumber.trim().isEmpty()) {
                view.showError(R.string.error_passport_number)
                return
            }
            if (passportValidity.trim().isEmpty()) {
                view.showError(R.string.error_passport_expiration)
                return

            }
            if (passportCountryCode == null || passportCountryCode!!.isEmpty()) {
                view.showError(R.string.error_passport_country)
                return
            }
        }

        // With check-in off, the personal ID is required. With check-in on, a passport can stand
        // in for it.
        if (!alwaysCheckIn) {
            if (personalId.trim().isEmpty()) {
                return view.showError(R.string.error_personal_id)
            }
        }
        // The save proceeds unless invites are on and the email field is blank. For example,
        // invites on with "" shows showCalendarEmailIsRequired, and invites off with "" saves
        // [""].
        if (calendarEmail.trim().isNotEmpty() || !alwaysSendCalendarInvites) {

            val calendarEmails = calendarEmail.split(",").map { it.trim() }
            // First address that is not a valid e-mail, if any
            val toEmail = calendarEmails.find { !EMAIL_ADDRESS_PATTERN.matcher(it).matches() }
            // Invalid addresses block the save only when invites are on. With invites off, the
            // entries are saved as typed.
            if (alwaysSendCalendarInvites && toEmail != null) {
                view.showInvalidEmailToast()
                return
            }
            val consent = getConsentStatus(sendNewsletter).name
            val mSeat = getSeats(seat)
            // This Profile is built the same way as in checkIfChangesWereMade, but uses the
            // non-null date formatter because these inputs are non-null strings.
            val result = Profile(
                    TimeUtils.formatDateStr(birthDate, fromFormat, TimeUtils.yearFirstFormat),
                    birthCountryCode,
                    nationalityCountryCode,
                    personalId,
                    TimeUtils.formatDateStr(personalIdValidity, fromFormat, TimeUtils.yearFirstFormat),
                    passportNumber,
                    TimeUtils.formatDateStr(passportIssueDate, fromFormat, TimeUtils.yearFirstFormat),
                    passportCountryCode,
                    TimeUtils.formatDateStr(passportValidity, fromFormat, TimeUtils.yearFirstFormat),
                    alwaysCheckIn,
                    when {
                        sendBoardingPassesViaChat -> "CHAT"
                        sendBoardingPassesViaEmail -> "EMAIL"
                        else -> Profile.SENDING_METHOD_TYPE_DEFAULT
                    },
                    calendarEmails,
                    mSeat,
                    userProfile.gender,
                    listOf(Consent(ConsentName.NEWSLETTER.name, consent)),
                    alwaysSendCalendarInvites,
                    sendEmailNotificationsForUnreadMessages)

            val saveProfileObservable = repository.saveProfile(result)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
            // Completion shows success. Any error shows the failure message, and the handler
            // returns false to the wrapper.
            val saveProfileDisposable = saveProfileObservable.subscribeWith(object : CompletableObserverWrapper<TravelerProfilePresenter>(view) {
                override fun onComplete() {
                    this@TravelerProfilePresenter.view.showSuccessfullySaved()
                }

                override fun handleError(e: Throwable): Boolean {
                    this@TravelerProfilePresenter.view.showFailedToSave()
                    return false
                }
            })
            mCompositeDisposable.add(saveProfileDisposable)
        } else {
            view.showCalendarEmailIsRequired()
        }
    }

    /**
     * A PENDING newsletter consent stays PENDING whatever the checkbox says. Otherwise a checked
     * box gives APPROVED and an unchecked one gives DENIED.
     */
    private fun getConsentStatus(sendNewsletter: Boolean): ConsentStatus {
        val consent = userProfile.consents.find { it.name == ConsentName.NEWSLETTER.name }
        return when {
            consent?.status == ConsentStatus.PENDING.name -> ConsentStatus.PENDING
            sendNewsletter -> ConsentStatus.APPROVED
            else -> ConsentStatus.DENIED
        }
    }

    /**
     * A null seat, or one mapped to an empty string, becomes null. Otherwise spaces become
     * underscores and the result is upper-cased with the default locale, so a mapped "window seat"
     * becomes "WINDOW_SEAT".
     */
    private fun getSeats(seat: String?): String? {
        return seat?.let { parseSeats.getSeatToSend(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.replace(" ", "_")?.toUpperCase()
    }

    /**
     * The calendar email field is shown only while invites are enabled.
     */
    override fun alwaysSendCalendarInvitesChanged(alwaysSendCalendarInvites: Boolean) {
        view.changeVisibilityCalendarEmail(alwaysSendCalendarInvites)
    }

    override fun removeAll() = Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)

    /**
     * Fills every form field from the loaded profile. Null strings show as empty, and dates are
     * converted from yearFirstFormat into toFormat.
     */
    private fun handleGetProfileSuccessCase(profile: Profile, toFormat: SimpleDateFormat) {
        view.showBirthdate(profile.birthDate?.let { TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, toFormat) } ?: "")
        // The loaded codes are copied into the presenter, so save passes validation without the
        // user picking the countries again.
        birthCountryCode = profile.birthCountry
        nationalityCountryCode = profile.nationality
        passportCountryCode = profile.passportCountry

        // Birth country is passed on even when null. Nationality and passport country are skipped
        // when null.
        view.showBirthCountry(ParserUtils.getCountryNameFromCode(profile.birthCountry))

        profile.nationality?.let {
            view.showNationality(countryParser.getNationality(it, Locale.getDefault()))
        }

        view.showPersonalId(profile.personalId ?: "")

        view.showPersonalIdValidity(profile.personalIdValidity?.let { TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, toFormat) } ?: "")

        view.showPassportNumber(profile.passportNumber ?: "")

        profile.passportCountry?.let {
            view.showPassportCountry(countryParser.getNationality(it, Locale.getDefault()))
        }

        view.showPassportValidity(profile.passportValidity?.let { TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, toFormat) } ?: "")

        view.changeVisibilityCalendarEmail(profile.alwaysSendCalendarInvites)

        view.showAlwaysSendCalendarInvites(profile.alwaysSendCalendarInvites)

        view.showPassportIssueDate(profile.passportIssueDate?.let { TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, toFormat) } ?: "")

        view.showCalendarEmail(profile.calendarEmails?.joinToString(",") ?: "")

        view.showAlwaysCheckIn(profile.alwaysCheckIn ?: false)

        val newsletterConsent = profile.consents.find { it.name == ConsentName.NEWSLETTER.name }
        // The checkbox is checked only for APPROVED. PENDING shows its own indicator instead.
        view.showNewsletterConsent(newsletterConsent?.status == ConsentStatus.APPROVED.name)
        if (newsletterConsent != null && newsletterConsent.status == ConsentStatus.PENDING.name) {
            view.showPendingNewsletterConsent()
        }
        // CHAT and the default both select chat, and EMAIL selects email. Any other value leaves
        // both options as the view had them.
        when (profile.sendingMethodType) {
            "CHAT" -> {
                showBoardingPassViaChatAndSendRuntimeFields()
            }
            "EMAIL" -> {
                view.showBoardingPassesViaEmail()
            }
            Profile.SENDING_METHOD_TYPE_DEFAULT -> {
                showBoardingPassViaChatAndSendRuntimeFields()
            }
        }
        view.showEmailNotificationForUnreadMessages(profile.sendEmailNotificationsForUnreadMessages ?: false)
        // This reverses getSeats: "WINDOW_SEAT" becomes "WINDOW SEAT", which is then capitalized
        // and mapped to its display text.
        val seat: String = profile.seat?.let { ParserUtils.capitalizeString(it.replace("_", " ")) } ?: ""
        view.showPreferredSeat(parseSeats.getSeatToDisplay(seat))
        // The loading indicator is hidden only after every field is filled.
        view.hideLoadingIndicator()
    }

    /**
     * Only the code is stored. Unlike the two setters below, nothing is sent back to the view.
     */
    override fun saveBirthCountry(code: String) {
        this.birthCountryCode = code
    }

    /**
     * The chosen code is stored for save, and its nationality name in the default locale is echoed
     * to the view.
     */
    override fun saveNationalityCountryCode(code: String) {
        this.nationalityCountryCode = code
        view.onDisplayNationality(countryParser.getNationality(code, Locale.getDefault()))
    }

    override fun savePassportNationalityCode(code: String) {
        this.passportCountryCode = code
        view.onDisplayPassportNationality(countryParser.getNationality(code, Locale.getDefault()))
    }

    private fun showBoardingPassViaChatAndSendRuntimeFields() {
        view.showBoardingPassesViaChat()
    }

    companion object {
        val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                        "\\@" +
                        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                        "(" +
                        "\\." +
                        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                        ")+"
        )
    }
}
