/*
 * Drives a password setup screen. It checks the entered passwords, date of birth, gender and
 * privacy consent. Once they pass, one chained request updates the profile, stores the password
 * and accepts the privacy policy. It also opens the privacy policy URL. The hasGenderSelected flag
 * is set by processLoginValues and read by storeNewPassword, so it must be called first, or the
 * gender check requires a ticked box. Requests run on the io scheduler and deliver on ui, and each
 * subscription goes into mCompositeDisposable, which removeAll hands to Utils.removeAll.
 */
package com.teldano.android.settings.password_setup

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Consent
import com.teldano.android.data.ConsentName
import com.teldano.android.data.ConsentStatus
import com.teldano.android.data.DataSource
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale

class PasswordSetupPresenter(override val repository: DataSource,
                             val view: PasswordSetupContract.View,
                             override val schedulerProvider: BaseSchedulerProvider,
                             override val mCompositeDisposable: CompositeDisposable = CompositeDisposable(),
                             val locale: Locale = Locale.getDefault()) : PasswordSetupContract.Presenter  {

    companion object {
        private const val MIN_PASSWORD_SIZE = 5

        private const val MALE = "M"
        private const val FEMALE = "F"
    }

    /**
     * Stays false until processLoginValues reports a known gender; while false, storeNewPassword
     * requires one gender box to be ticked.
     */
    private var hasGenderSelected = false

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // nth
    }

    override fun processLoginValues(hasGenderSelected: Boolean) {
        this.hasGenderSelected = hasGenderSelected

        // The gender selector is shown only when no gender is known yet.
        view.showGenderSelection(!hasGenderSelected)
    }

    override fun prepareDate(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar months are zero-based, so month 0 is January; the time of day stays at now, but
        // only the date is formatted.
        val cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)
        val date = cal.time

        view.showDateOfBirth(TimeUtils.yearFirstFormat.format(date))
    }

    override fun storeNewPassword(password: String?, confirmPassword: String?,
                                  dateOfBirth: String?, maleCheck: Boolean, femaleCheck: Boolean,
                                  privacyPolicyCheck: Boolean, newsletterConsent: Boolean) {
        // Branches are checked in order and only the first failing one shows its message, e.g. a
        // 3-character password that also differs from the confirmation reports only
        // password_too_short.
        when {
            // Whitespace-only input counts as empty; after these two branches password and
            // confirmPassword are smart-cast to non-null.
            password.isNullOrEmpty() ||
                    password.trim().isEmpty() -> view.showErrorMessage(R.string.error_message_new_password)

            confirmPassword.isNullOrEmpty() ||
                    confirmPassword.trim().isEmpty() -> view.showErrorMessage(R.string.error_message_confirm_password)

            // Length is counted on the untrimmed string, so "ab   " (length 5) passes the minimum
            // of 5.
            password.length < MIN_PASSWORD_SIZE -> view.showErrorMessage(R.string.password_too_short)

            password != confirmPassword -> view.showErrorMessage(R.string.error_message_passwords_not_the_same)

            dateOfBirth.isNullOrEmpty() -> view.showErrorMessage(R.string.error_message_date_of_birth)

            // A gender already known from login lets this pass with neither box ticked.
            !hasGenderSelected && !femaleCheck && !maleCheck -> view.showErrorMessage(R.string.error_gender)

            !privacyPolicyCheck -> view.showErrorMessage(R.string.error_message_privacy_policy)

            else -> {
                // Touch stays disabled while the chain runs and is turned back on only in
                // handleError; success leaves for the chat screen.
                view.enableScreenForTouchEvents(false)

                val status = if (newsletterConsent) ConsentStatus.APPROVED.name else ConsentStatus.DENIED.name

                repository.getProfile()
                        .flatMap { profile ->
                            profile.birthDate = dateOfBirth
                            // With neither box ticked the profile keeps its current gender; with
                            // both ticked, maleCheck wins and M is stored.
                            if (maleCheck || femaleCheck) profile.gender = if (maleCheck) MALE else FEMALE
                            // Replaces the whole consents list with the single newsletter entry.
                            profile.consents = listOf(Consent(name = ConsentName.NEWSLETTER.name, status = status))

                            // toSingleDefault turns the save into a Single of true so the next
                            // step can chain; the Boolean carries no result of its own.
                            return@flatMap repository.saveProfile(profile)
                                    .toSingleDefault(true)
                        }
                        .flatMap {
                            // Runs only after the profile save succeeds; an error in any of the
                            // three steps skips the rest and reaches handleError.
                            repository.storeNewPassword(VoyaService.ConfirmPassword(password))
                                    .toSingleDefault(true)
                        }
                        .flatMap {
                            repository.acceptLegalAgreement(VoyaService.LegalAgreementType.PRIVACY_POLICY)
                                    .toSingleDefault(true)
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeWith(object : SingleObserverWrapper<Boolean, PasswordSetupContract.Presenter>(view) {
                            override fun onSuccess(data: Boolean) {
                                view.goToChatScreen()
                            }

                            override fun handleError(error: Throwable): Boolean {
                                view.enableScreenForTouchEvents(true)

                                view.showErrorMessage(R.string.something_went_wrong_error_msg)

                                return false
                            }
                        })
                        .let { mCompositeDisposable.add(it) }
            }
        }
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    override fun openPrivacyPolicy() {
        view.showProgessIndicator(true)

        repository
                .getLegalAgreements(VoyaService.LegalAgreementType.PRIVACY_POLICY)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnError {
                    view.showProgessIndicator(false)
                    view.showErrorMessage(R.string.something_went_wrong_error_msg)
                }
                .subscribe({ agreements ->
                    view.showProgessIndicator(false)

                    // Holds the first agreement of the privacy policy type, or null when none is
                    // returned.
                    val list = agreements.firstOrNull {
                        it.type == VoyaService.LegalAgreementType.PRIVACY_POLICY
                    }

                    if (list != null) {
                        // Only the German language picks urlDe; any other locale gets urlEn.
                        val url = if (locale.language == "de") list.urlDe else list.urlEn

                        view.openUrl(url)
                    } else {
                        view.showErrorMessage(R.string.something_went_wrong_error_msg)
                    }
                }, { })
                .let {
                    mCompositeDisposable.add(it)
                }
    }
}
