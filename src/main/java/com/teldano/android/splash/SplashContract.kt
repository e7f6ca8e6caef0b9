/*
 * Declares the view and presenter roles for the launch screen, where the view offers three
 * destinations to route to.
 */
package com.teldano.android.splash

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface SplashContract {
    interface View: BaseView<Presenter>{
        fun showUpdate()
        fun showChat()
        fun showLogin()
    }
    interface Presenter: BasePresenter
}
