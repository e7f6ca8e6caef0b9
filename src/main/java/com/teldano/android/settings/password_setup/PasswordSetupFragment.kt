/*
 * Shows the password setup form and forwards every user action to the presenter. On submit it
 * reads the password fields, date of birth, gender radio buttons and consent checkboxes, and a tap
 * on the date field opens a date picker whose result also goes to the presenter. The presenter
 * drives the screen back through the View callbacks, such as showDateOfBirth, showProgessIndicator
 * and goToChatScreen. Because onViewCreated calls into mPresenter right away, setPresenter must
 * already have run by then.
 */
package com.teldano.android.settings.password_setup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.ChatActivity
import com.teldano.android.settings.travel_profile.DatePickerFragment
import com.teldano.android.utils.Navigator
import org.jetbrains.anko.toast
import java.util.Calendar

class PasswordSetupFragment : BaseFragment<PasswordSetupContract.Presenter>(), PasswordSetupContract.View {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_password_set_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is captured once so the date field's click listener can show the picker dialog with
        // it.
        val fragmentManager: FragmentManager = activity!!.supportFragmentManager

        // This runs before any listener is set and needs the presenter already assigned.
        processLoginValues()

        // The fields are read when the button is clicked, so the presenter always gets their
        // current values.
        view!!.findViewById<TextView>(R.id.submit_new_password).setOnClickListener {
            val newPass = view!!.findViewById<EditText>(R.id.new_password).text.toString()
            val confirmNewPass = view!!.findViewById<EditText>(R.id.confirm_new_password).text.toString()
            val dob = view!!.findViewById<EditText>(R.id.dob).text.toString()
            val male = view!!.findViewById<RadioButton>(R.id.male).isChecked
            val female = view!!.findViewById<RadioButton>(R.id.female).isChecked
            val termsAndConditions = view!!.findViewById<CheckBox>(R.id.terms_and_conditions).isChecked
            val receiveNewsletter = view!!.findViewById<CheckBox>(R.id.receive_newsletter).isChecked

            mPresenter.storeNewPassword(newPass, confirmNewPass, dob, male, female, termsAndConditions, receiveNewsletter)
        }

        view!!.findViewById<EditText>(R.id.dob).setOnClickListener {
            // default the picker to twelve years before today
            val c: Calendar = Calendar.getInstance()
            // The picker opens on the same calendar day twelve years before today.
            c.add(Calendar.YEAR, -12)
            val datePickerFragment: DatePickerFragment = DatePickerFragment.getInstance(c, hasMinDate = false,
                    hasMaxDate = true)
            // The chosen date is not written to the field here; the field is filled only when the
            // presenter calls showDateOfBirth.
            datePickerFragment.setListener { view, year, monthOfYear, dayOfMonth -> mPresenter.prepareDate(year, monthOfYear, dayOfMonth) }
            // show the datePicker
            datePickerFragment.show(fragmentManager, "ExpiryDatePicker")
        }

        setupPrivacyPolicyText()
    }

    private fun setupPrivacyPolicyText() {
        val spannableString: SpannableString = SpannableString(context?.getString(R.string.terms_and_conditions))
        val foregroundColorSpan: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorPrimary100))
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                mPresenter.openPrivacyPolicy()
            }

            // The span keeps the paint's link color but removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ds.linkColor)
                ds.setUnderlineText(false)
            }

        }
        val privacyPolicyText = context?.getString(R.string.privacy_policy)!!
        // This is a case-insensitive search from the start of the text, so only the first
        // occurrence of the privacy policy string becomes a link.
        val index: Int = spannableString.indexOf(privacyPolicyText, 0, true)
        // With exclusive-exclusive spans, text inserted at either edge of the range does not take
        // on the span.
        val flag: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        // The span covers index up to index plus the length, end excluded. For example, an index
        // of 30 with a 14-character string covers characters 30 to 43.
        spannableString.setSpan(clickable, index, index + privacyPolicyText.length,
                flag)
        spannableString.setSpan(foregroundColorSpan, index, index + privacyPolicyText.length,
                flag)
        view!!.findViewById<TextView>(R.id.terms_and_conditions_text).text = spannableString
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        view!!.findViewById<TextView>(R.id.terms_and_conditions_text).movementMethod = LinkMovementMethod.getInstance()
        // This hides the highlight that the movement method would otherwise draw over the tapped
        // link.
        view!!.findViewById<TextView>(R.id.terms_and_conditions_text).setHighlightColor(Color.TRANSPARENT)

    }

    private fun processLoginValues() {
        // A missing extra counts as true.
        val hasGender = activity?.intent?.extras?.getBoolean(PasswordSetupActivity.BUNDLE_HAS_GENDER, true)
        mPresenter.processLoginValues(hasGender!!)
    }

    override fun showDateOfBirth(dateOfBirth: String) {
        view!!.findViewById<EditText>(R.id.dob).setText(dateOfBirth)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is subscribed again on every resume, not only on the first one.
        mPresenter.subscribe()
    }

    override fun enableScreenForTouchEvents(enable: Boolean) {
        enableScreen(enable)
    }

    override fun showErrorMessage(errorMessageId: Int) {
        activity?.toast(errorMessageId)
    }

    override fun goToChatScreen() {
        startActivity(Intent(activity, ChatActivity::class.java))

        // Finishing the whole affinity stack means Back from the chat screen cannot return to
        // password setup or the screens below it.
        activity!!.finishAffinity()
    }

    override fun showGenderSelection(show: Boolean) {
        view!!.findViewById<RadioGroup>(R.id.gender_group).visibility = show.toVisibility()
    }

    override fun setPresenter(presenter: PasswordSetupContract.Presenter) {
        mPresenter = presenter
    }

    override fun showProgessIndicator(show: Boolean) {
        // While the progress indicator shows, touch input is disabled, and hiding the indicator
        // turns it back on.
        enableScreenForTouchEvents(!show)
        view!!.findViewById<View>(R.id.progress_indicator).visibility = show.toVisibility()
    }

    override fun openUrl(url: String) {
        Navigator.openLink(context!!, url)
    }
}
