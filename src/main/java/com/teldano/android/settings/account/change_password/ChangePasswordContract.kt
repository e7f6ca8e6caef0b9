/*
 * Defines the change-password MVP pair: the presenter takes the old and new password, and the view
 * is told of success or failure.
 */
package com.teldano.android.settings.account.change_password

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface ChangePasswordContract {

    interface Presenter : BasePresenter {
        fun changePassword(oldPassword: String, newPassword: String)
    }

    interface View : BaseView<Presenter> {

        fun showSuccessfullyChangedPassword()

        fun showFailedToChangePassword()

    }
}
