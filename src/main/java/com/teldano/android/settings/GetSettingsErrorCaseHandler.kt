/*
 * Turns a failed settings request into a view message. HTTP 401 only shows the unauthorized error.
 * Any other HTTP code, an IOException or any other throwable also hides the loading indicator and
 * leaves the screen.
 */
package com.teldano.android.settings

import com.teldano.android.base.getErrorMessage
import com.teldano.android.chat.base.mvp.BaseView
import java.io.IOException
import retrofit2.HttpException

object GetSettingsErrorCaseHandler {

  fun <V> handle(view: V, e: Throwable): Boolean where V : BaseView<*>, V : LoadingIndicatorView {
    if (e is HttpException) {
      val errorResponse = e.response()
      // A null response falls to else.
      when (errorResponse?.code()) {
        401 -> view.showUnauthorizedError()
        else -> {
          view.showUnknownError(errorResponse?.errorBody().getErrorMessage())
          hideLoadingIndicatorAndLeaveScreen(view)
        }
      }
    } else if (e is IOException) {
      view.showNetworkError()
      hideLoadingIndicatorAndLeaveScreen(view)
    } else {
      view.showUnknownError(e.message)
      hideLoadingIndicatorAndLeaveScreen(view)
    }
    // Every throwable counts as handled.
    return true
  }

  private fun hideLoadingIndicatorAndLeaveScreen(view: LoadingIndicatorView) {
    view.hideLoadingIndicator()
    view.leaveScreen()
  }
}
