/*
 * Declares the login screen's view and presenter contract: the presenter receives credentials and
 * data-clearing requests, and the view shows success, failure or password setup.
 */
package com.teldano.android.login

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Credentials

interface LoginContract {

    interface View : BaseView<Presenter> {

        fun showSuccessfullyAuthorized()

        fun showFailedToAuthorize()

        fun showPasswordSetup(hasGender : Boolean)
    }

    interface Presenter : BasePresenter {

        fun authorize(credentials: Credentials)

        fun clearAllData()
    }
}
