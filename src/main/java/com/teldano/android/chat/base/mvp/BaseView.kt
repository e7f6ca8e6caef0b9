/*
 * Declares how a view receives its presenter of type T and shows unauthorized, network, unknown
 * and removed-all states.
 */
package com.teldano.android.chat.base.mvp

import com.teldano.android.data.BaseSchedulerProvider

interface BaseView<T> {

    fun setPresenter(presenter: T)

    fun showUnauthorizedError()

    fun showNetworkError()

    fun showUnknownError(errorMsg: String?)

    fun showUnknownError(errorMsgResource: Int)

    fun showRemovedAll(
        showAlertBeforeLogout: Boolean = true,
        schedulerProvider: BaseSchedulerProvider
    )

}
