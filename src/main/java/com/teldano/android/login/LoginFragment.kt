/*
 * Runs the login form. It checks the email against the platform email pattern and keeps the login
 * button enabled only while the email matches and the password is non-empty, then sends lowercased
 * credentials to the presenter. While a request runs, the button is disabled, a progress bar is
 * shown and the reset-password link is hidden, and each failure callback reverses those three
 * changes. The presenter is subscribed and told to clear all data on each resume, and it is
 * unsubscribed on pause. Success opens the chat screen and a password-setup result opens the setup
 * screen, and both finish this task's affinity activities.
 */
package com.teldano.android.login

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.teldano.android.R
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.enableButton
import com.teldano.android.base.setOnNextAction
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.models.Credentials
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.reset_password.ResetPasswordActivity
import com.teldano.android.settings.password_setup.PasswordSetupActivity
import kotlinx.android.synthetic.main.login_fragment.*
import org.jetbrains.anko.dip

class LoginFragment : BaseFragment<LoginContract.Presenter>(), LoginContract.View {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        login.setOnClickListener { authorize() }
        // The host activity is captured once here for the listeners below, and `!!` throws if the
        // fragment is not attached.
        val mActivity = activity!!
        // Leaving the email field validates it at once and shows the checkmark or the error state.
        email.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) setEmailStatus(mActivity)
        }

        // The password field's next action closes the keyboard and submits only when both fields
        // pass the same check the watchers use; otherwise it does nothing more.
        password.setOnNextAction {
            mActivity.closeSoftKeyboard()
            if (Patterns.EMAIL_ADDRESS.matcher(email.text).matches() && password.text.isNotEmpty()) {
                enableLoginButton(true)
                authorize()
            }
        }

        // Each watcher applies the same rule and reads the other field's current text, so editing
        // either field can toggle the button; for example, a valid email with an empty password
        // leaves it disabled.
        email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isPasswordFilled = Patterns.EMAIL_ADDRESS.matcher(s).matches() && password.text.isNotEmpty()
                enableLoginButton(isPasswordFilled)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val isEmailFilled = Patterns.EMAIL_ADDRESS.matcher(email.text).matches() && s!!.isNotEmpty()
                enableLoginButton(isEmailFilled)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The header, welcome text and form views go to the shared keyboard helper together with
        // offsets of 23 and 36 dp, converted to pixels.
        val listOfNamesViews = listOf(header)
        val container = header
        val listOfViews = arrayOf(
                email,
                password,
                login
        )

        Utils.moveViewsOnKeyboardVisibilityChanging(
                mActivity,
                listOfNamesViews,
                container,
                listOf(welcome_to_voya),
                listOfViews.toList(),
                mActivity.dip(23),
                mActivity.dip(36))

        reset_password_text.setOnClickListener {
            startActivity(Intent(mActivity, ResetPasswordActivity::class.java))
        }
    }

    /**
     * Sets enabled, clickable and alpha together, and the alpha comes from the boolean's
     * enableButton extension.
     */
    private fun enableLoginButton(isEnable: Boolean) {
        login.apply {
            isEnabled = isEnable
            isClickable = isEnable
            alpha = isEnable.enableButton()
        }
    }

    /**
     * Subscribe runs before clearAllData, and the data is cleared on every resume, not only the
     * first.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        mPresenter.clearAllData()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun showSuccessfullyAuthorized() {
        // Tracking identifies the user by the email text as typed, before any lowercasing.
        TrackingService.getInstance(activity!!).identify(email.text.toString())
        TrackingService.getInstance(activity!!).track(TrackingService.TrackingEvent.LOGIN)
        login.isEnabled = true
        startActivity(Intent(activity, ChatActivity::class.java))
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back does not return to login.
        activity!!.finishAffinity()
    }

    override fun showPasswordSetup(hasGender : Boolean) {
        val intent = Intent(activity, PasswordSetupActivity::class.java)
        intent.putExtra("bundle_has_gender", hasGender)
        startActivity(intent)
        activity!!.finishAffinity()
    }

    override fun showFailedToAuthorize() {
        removeProgressIndicatorAndEnableLoginButton()
        // Both fields get the error state because this callback carries no detail about which one
        // failed.
        arrayOf(email, password).forEach { displayError(context!!, it) }
        Toast.makeText(context!!, R.string.error_bad_credentials, Toast.LENGTH_LONG).show()
    }

    /**
     * Both error overrides run the base handling first and then restore the form so the user can
     * retry.
     */
    override fun showNetworkError() {
        super.showNetworkError()
        removeProgressIndicatorAndEnableLoginButton()
    }

    override fun showUnknownError(errorMsg: String?) {
        super.showUnknownError(errorMsg)
        removeProgressIndicatorAndEnableLoginButton()
    }

    /**
     * Undoes the three UI changes that authorize makes before it calls the presenter.
     */
    private fun removeProgressIndicatorAndEnableLoginButton() {
        progress_bar.visibility = View.GONE
        reset_password_text.visibility = View.VISIBLE
        login.isEnabled = true
    }

    override fun setPresenter(presenter: LoginContract.Presenter) {
        mPresenter = presenter
    }

    private fun authorize() {
        // Nothing is sent unless the email matches, and the check also updates the field's visual
        // state.
        if (setEmailStatus(context!!)) {
            login.isEnabled = false
            progress_bar.visibility = View.VISIBLE
            reset_password_text.visibility = View.GONE
            mPresenter.authorize(Credentials(email.text.toString().toLowerCase(), password.text.toString()))
        }
    }

    /**
     * Returns whether the email matches, and as a side effect shows the checkmark or the error
     * state on it.
     */
    private fun setEmailStatus(context: Context): Boolean {
        val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(email.text).matches()
        with(email) {
            return if (isEmailValid) {
                displayOk(this)
                true
            } else {
                displayError(context, this)
                false
            }
        }
    }

    /**
     * The checkmark always goes on the email field, whichever field is passed, and the tag is
     * reset to an empty string with the default tint restored.
     */
    private fun displayOk(editText: EditText) {
        email.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.drawable.ic_checkmark), null)
        email.tag = ""
        editText.backgroundTintList = resources.getColorStateList(R.color.default_edit_text_color_state_list)
    }

    /**
     * The popup error gets an empty message and only the error icon, the tag holds the error-tag
     * string, and the tint switches to the error colour.
     */
    private fun displayError(context: Context, editText: EditText) {
        ErrorPopupHelper().setError(editText, "", context.getDrawable(R.drawable.ic_error))
        editText.tag = resources.getString(R.string.edit_text_error_tag)
        editText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.errorColor))
    }
}
