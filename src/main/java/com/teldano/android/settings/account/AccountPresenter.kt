/*
 * Loads the user's account from the repository on the I/O scheduler, keeps it in userAccount and
 * shows each field on the view on the UI scheduler. save checks the form, writes the trimmed
 * values back onto that same object and sends it to the repository, then tells the view whether it
 * was saved. getAccount must succeed before save runs, because save changes the loaded object
 * rather than building a new one. Each subscription goes into mCompositeDisposable, which
 * removeAll passes to Utils.removeAll with the other dependencies.
 */
package com.teldano.android.settings.account

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.UserAccount
import com.teldano.android.settings.GetSettingsErrorCaseHandler
import com.teldano.android.settings.account.AccountContract.Gender
import io.reactivex.disposables.CompositeDisposable

class AccountPresenter(
    override val repository: DataSource,
    val view: AccountContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : AccountContract.Presenter {

    /**
     * Set only in getAccount's onSuccess; reading it earlier, as save does after its checks,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userAccount: UserAccount

    init {
        // Registers this presenter with the view as soon as it is built, so the view can call it
        // without further setup.
        view.setPresenter(this)
    }

    override fun subscribe() {

    }
    override fun getAccount() {
        val observable = repository.getAccount().subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        val disposable = observable.subscribeWith(object : SingleObserverWrapper<UserAccount, AccountPresenter>(view) {

            override fun onSuccess(t: UserAccount) {
                userAccount = t
                handleGetAccountSuccessCase(userAccount)
            }

            override fun handleError(t: Throwable): Boolean {
                return GetSettingsErrorCaseHandler.handle(view, t)
            }


        })
        mCompositeDisposable.add(disposable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is shown; for example a
     * first name of "  " trims to empty and shows error_first_name. Middle name is never checked,
     * so it may be empty.
     */
    override fun save(firstName: String, middleName: String, lastName: String, gender: Gender, phone: String) {
        if (firstName.trim().isEmpty()) {
            view.showError(R.string.error_first_name)
            return
        }
        if (lastName.trim().isEmpty()) {
            view.showError(R.string.error_last_name)
            return
        }
        if (gender == Gender.DEFAULT) {
            view.showError(R.string.error_gender)
            return
        }
        if (phone.trim().isEmpty()) {
            view.showError(R.string.error_phone)
            return
        }
        userAccount.firstName = firstName.trim()
        userAccount.middleName = middleName.trim()
        userAccount.lastName = lastName.trim()
        // The check above means DEFAULT never gets here; its branch only makes the when cover
        // every case without an else.
        userAccount.gender = when (gender) {
            Gender.MALE -> "M"
            Gender.FEMALE -> "F"
            Gender.DEFAULT -> {
                UserAccount.GENDER_DEFAULT
            }
        }
        userAccount.phoneNumber = phone.trim()

        val observable = repository.saveAccount(userAccount).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        val disposable = observable.subscribeWith(object: CompletableObserverWrapper<AccountPresenter>(view) {
            override fun handleError(t: Throwable): Boolean {
                view.showFailedToSave()
                return false
            }

            override fun onComplete() {
                view.showSuccessfullySaved()
            }
        })

        mCompositeDisposable.add(disposable)

    }


    private fun handleGetAccountSuccessCase(userAccount: UserAccount) {
        view.showFirstName(userAccount.firstName)
        view.showMiddleName(userAccount.middleName)
        view.showLastName(userAccount.lastName)
        // Reverses the "M"/"F" codes written by save; any other stored value, GENDER_DEFAULT
        // included, shows as DEFAULT.
        view.showGender( when (userAccount.gender) {
            "M" -> Gender.MALE
            "F" -> Gender.FEMALE
            else -> Gender.DEFAULT
        })
        view.showPhone(userAccount.phoneNumber)
        // The loading indicator is hidden only after every field has been shown.
        view.hideLoadingIndicator()
    }
}
