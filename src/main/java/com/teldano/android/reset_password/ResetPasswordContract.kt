/*
 * Contract between the reset-password view and presenter: the presenter takes an email, and the
 * view shows success or failure.
 */
package com.teldano.android.reset_password

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface ResetPasswordContract{
    interface View : BaseView<Presenter>{
        fun showSuccessfullyResetPassword()
        fun showFailedToResetPassword()
    }

    interface Presenter: BasePresenter{
        fun resetPassword(email: String)
    }
}
