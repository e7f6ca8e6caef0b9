package com.teldano.android.base.mvp

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.hideKeyboard as hideSoftKeyboard
import com.teldano.android.base.showKeyboard as showSoftKeyboard
import com.teldano.android.base.showKeyboardForced as showSoftKeyboardForced
import com.teldano.android.data.BaseSchedulerProvider

/**
 * Base of the MVP fragments: holds the presenter and the default handling of the errors that
 * BaseView declares, which a fragment overrides where it shows them in its own way.
 */
abstract class BaseFragment<P : Any> : Fragment() {

    lateinit var mPresenter: P

    val isPresenterInitialized: Boolean
        get() = this::mPresenter.isInitialized

    open fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    /** The session is no longer valid: the user signs in again. */
    open fun showUnauthorizedError() {
        activity?.let { Utils.logOutAndMoveToLoginScreenClosingPreviousScreens(it) }
    }

    open fun showNetworkError() {
        context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_LONG).show() }
    }

    open fun showUnknownError(errorMsg: String?) {
        context?.let { Toast.makeText(it, errorMsg ?: getString(R.string.default_error), Toast.LENGTH_LONG).show() }
    }

    open fun showUnknownError(errorMsgResource: Int) {
        context?.let { Toast.makeText(it, errorMsgResource, Toast.LENGTH_LONG).show() }
    }

    /** The local data is cleared: back to the login screen. */
    open fun showRemovedAll(showAlertBeforeLogout: Boolean, schedulerProvider: BaseSchedulerProvider) {
        activity?.let { Utils.logOutAndMoveToLoginScreenClosingPreviousScreens(it, showAlertBeforeLogout) }
    }

    /** Blocks the screen's touches while a request runs, and lets them through again. */
    fun enableScreen(enable: Boolean) {
        val window = activity?.window ?: return
        if (enable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun hideKeyboard(view: View) = view.hideSoftKeyboard()

    fun showKeyboard(editText: EditText) = editText.showSoftKeyboard(requireActivity())

    fun showKeyboardForced(editText: EditText) = editText.showSoftKeyboardForced(requireActivity())

    companion object {
        fun hideKeyboard(activity: Activity?) {
            activity?.closeSoftKeyboard()
        }
    }
}
