/*
 * Defines the view and presenter roles for the account screen. The presenter loads the account and
 * pushes each field to the view, and save sends all fields back. The view answers saves through
 * the two save callbacks or showError.
 */
package com.teldano.android.settings.account

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.settings.LoadingIndicatorView

interface AccountContract {

    interface View: BaseView<AccountContract.Presenter>, LoadingIndicatorView {

        fun showFirstName(firstName: String?)

        fun showMiddleName(middleName: String?)

        fun showLastName(lastName: String?)

        fun showGender(gender: Gender?)

        fun showPhone(phone: String?)

        /**
         * message is a string resource id, not text.
         */
        fun showError(message: Int)

        fun showSuccessfullySaved()

        fun showFailedToSave()
    }

    interface Presenter : BasePresenter {

        fun getAccount()

        fun save(firstName: String, middleName: String, lastName: String, gender: Gender, phone: String)

    }

    enum class Gender {
        /**
         * DEFAULT stands for "no gender chosen"; the view shows it as empty text.
         */
        MALE, FEMALE, DEFAULT
    }
}
