/*
 * View side of the reset-password screen. The email field's next action and the reset button both
 * call reset, which hides the keyboard, disables the button and passes the email text to the
 * presenter. The presenter answers through showSuccessfullyResetPassword, which fades in a
 * full-screen overlay whose tap goes back to login, or through showFailedToResetPassword, which
 * re-enables the button and marks the field. The presenter is subscribed on resume and
 * unsubscribed on pause.
 */
package com.teldano.android.reset_password

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.resetDefaultError
import com.teldano.android.base.setDefaultError
import com.teldano.android.base.setOnNextAction
import org.jetbrains.anko.dip

class ResetPasswordFragment : BaseFragment<ResetPasswordContract.Presenter>(), ResetPasswordContract.View {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reset_password_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached. The captured activity is reused by the click
        // lambdas below.
        val activity = activity!!

        requireView().findViewById<EditText>(R.id.email).setOnNextAction { reset(activity) }
        requireView().findViewById<EditText>(R.id.email).resetDefaultError()
        requireView().findViewById<AppCompatButton>(R.id.reset_password_btn)
            .setOnClickListener { reset(activity) }
        requireView().findViewById<TextView>(R.id.back_to_login_btn)
            .setOnClickListener { activity.finish() }

        // dip converts dp to pixels for the current screen density; for example, at density 2.0, 8
        // dp becomes 16 px and 36 dp becomes 72 px.
        Utils.moveViewsOnKeyboardVisibilityChanging(
            activity,
            listOf(requireView().findViewById<View>(R.id.header)),
            requireView().findViewById<View>(R.id.header),
            listOf(
                requireView().findViewById<TextView>(R.id.reset_password_title),
                requireView().findViewById<TextView>(R.id.reset_password_description)
            ),
            listOf(requireView().findViewById<View>(R.id.email_container), requireView().findViewById<View>(R.id.reset_password_btn)),
            activity.dip(8),
            activity.dip(36)
        )
    }

    override fun setPresenter(presenter: ResetPasswordContract.Presenter) {
        // mPresenter is the BaseFragment field used by onResume, onPause and reset, so it must be
        // set before the fragment resumes.
        mPresenter = presenter
    }

    override fun onResume() {
        super.onResume()
        // Tying subscribe to onResume and unsubscribe to onPause stops presenter work whenever the
        // screen is not in the foreground.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun showSuccessfullyResetPassword() {
        // The full-screen flag hides the status bar while the success overlay is shown.
        activity!!.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requireView().findViewById<FrameLayout>(R.id.successful_request_background)
            .setOnClickListener {
                // A tap on the overlay reuses the back-to-login click, which finishes the
                // activity.
                requireView().findViewById<TextView>(R.id.back_to_login_btn).callOnClick()
            }
        requireView().findViewById<FrameLayout>(R.id.successful_request_background)
            .animate()
            .alpha(1f)

    }

    override fun showFailedToResetPassword() {
        // Re-enables the button that reset disabled, so the user can try again.
        requireView().findViewById<AppCompatButton>(R.id.reset_password_btn).isEnabled = true
        requireView().findViewById<EditText>(R.id.email).setDefaultError()
        requireView().findViewById<LinearLayout>(R.id.email_error_tooltip).visibility = View.VISIBLE
    }

    private fun reset(activity: Activity) {
        activity.closeSoftKeyboard()
        // The button stays disabled until the presenter responds, which stops repeated requests.
        // Only the failure path re-enables it.
        requireView().findViewById<AppCompatButton>(R.id.reset_password_btn).isEnabled = false
        // The field text is passed as typed, without trimming or local validation.
        mPresenter.resetPassword(requireView().findViewById<EditText>(R.id.email).text.toString())
    }

}
