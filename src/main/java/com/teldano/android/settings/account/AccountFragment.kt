/*
 * Shows the account fields, lets the user edit them and hands saves to the presenter. The account
 * is requested once per fragment instance, and the presenter subscribes between resume and pause.
 * The save menu item stays disabled until loading finishes. After a save starts it stays disabled
 * until the presenter answers through a success, failure or error callback. The gender and country
 * dialogs write their picks back into the form. The chosen country goes to PhoneEnteringHandler,
 * which also checks the phone before saving.
 */
package com.teldano.android.settings.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.settings.account.change_password.ChangePasswordActivity
import com.teldano.android.utils.components.country.search.CountryAdapter
import com.teldano.android.utils.components.country.search.CountryDialogFragment
import com.teldano.android.utils.country.parser.LocalCountryParser
import kotlinx.android.synthetic.main.account_fragment.*

class AccountFragment : BaseFragment<AccountContract.Presenter>(), AccountContract.View,
        CountryAdapter.OnCountrySelectedListener {

    // Null until onCreateOptionsMenu runs, so the presenter callbacks use safe calls on it.
    private var mMenu: Menu? = null
    private var isAccountLoaded = false
    // Stops a second getAccount if onActivityCreated runs again on this same instance.
    private var isAccountRequested = false
    private lateinit var countryParser: LocalCountryParser
    // Set in onViewCreated; the save and country callbacks use it, so they must not run before
    // that.
    private lateinit var phoneEnteringHandler: PhoneEnteringHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's menu callbacks are never called.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isAccountRequested) {
            isAccountRequested = true
            mPresenter.getAccount()
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        mMenu = menu
        // Save is disabled until the account has loaded (hideLoadingIndicator, which may run
        // before this call). showError, showFailedToSave or showSuccessfullySaved turn it back on.
        mMenu!!.findItem(R.id.ic_save).apply {
            isEnabled = isAccountLoaded
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.ic_save) {
            // Only a non-empty, invalid phone blocks the save, so an empty phone field can still
            // be saved.
            if (!phoneEnteringHandler.isValid() && phoneEnteringHandler.getEnteredPhone().isNotEmpty()) {
                Toast.makeText(context!!, R.string.account_phone_invalid, Toast.LENGTH_SHORT).show()
            } else {
                // Disabled to stop repeated saves until a presenter callback turns it back on.
                item.isEnabled = false
                mPresenter.save(
                        first_name.text.toString(),
                        middle_name.text.toString(),
                        last_name.text.toString(),
                        when (gender.text.toString()) {
                            resources.getString(R.string.account_gender_female) -> AccountContract.Gender.FEMALE
                            resources.getString(R.string.account_gender_male) -> AccountContract.Gender.MALE
                            "" -> AccountContract.Gender.DEFAULT
                            else -> {
                                Utils.safeCrashlyticsLogException(context, RuntimeException(
                                        "Wrong value passed = ${gender.text}"))
                                AccountContract.Gender.DEFAULT
                            }
                        },
                        phone.text.toString()
                )
            }
            // The click is consumed both when saving and when only the invalid-phone toast is
            // shown.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCountrySelected(country: String, countryCode: String) {
        // Only the code is passed on; the country name is ignored.
        phoneEnteringHandler.setCountryForNameCode(countryCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        countryParser = LocalCountryParser(context!!)

        val fm = activity!!.supportFragmentManager

        // The picker starts with the current text, and the picked display string is written back
        // as it is.
        gender.setOnClickListener {
            GenderPickerFragment.newInstance(gender.text.toString()).apply {

                setListener(object : GenderPickerFragment.GenderPickerListener {
                    override fun onGenderPicked(gender: String) {
                        this@AccountFragment.gender.setText(gender)
                    }
                })
                show(fm, "genderPicker")
            }
        }

        change_password_container.setOnClickListener {
            // REORDER_TO_FRONT brings an existing ChangePasswordActivity to the front instead of
            // stacking another one.
            startActivity(
                Intent(activity, ChangePasswordActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT })
        }

        // The list holds the first parsed country with code "US"; if none has that code, its one
        // element is null.
        phoneEnteringHandler = PhoneEnteringHandler(
            context, phone, phone_country, listOf(countryParser.getCountryList().firstOrNull { it.code == "US" })
        )

        phone_container.setOnClickListener {
            // The dialog starts at the current country name, or empty when none is selected. The
            // pick comes back through onCountrySelected.
            CountryDialogFragment.getInstance(
                fragmentManager!!,
                phoneEnteringHandler.getSelectedCountry()?.name.orEmpty(),
                this@AccountFragment
            )
        }

    }

    override fun setPresenter(presenter: AccountContract.Presenter) {
        mPresenter = presenter
    }

    override fun showFirstName(firstName: String?) {
        view?.findViewById<EditText>(R.id.first_name).setTextWithoutGlitches(firstName)
    }

    override fun showMiddleName(middleName: String?) {
        view?.findViewById<EditText>(R.id.middle_name).setTextWithoutGlitches(middleName)
    }

    override fun showLastName(lastName: String?) {
        view?.findViewById<EditText>(R.id.last_name).setTextWithoutGlitches(lastName)
    }

    override fun showGender(gender: AccountContract.Gender?) {
        // Null and DEFAULT both show empty text, which a save maps back to DEFAULT.
        view?.findViewById<EditText>(R.id.gender).setTextWithoutGlitches(
                when (gender) {
                    AccountContract.Gender.MALE -> resources.getString(R.string.account_gender_male)
                    AccountContract.Gender.FEMALE -> resources.getString(R.string.account_gender_female)
                    else -> ""
                }
        )
    }

    override fun showPhone(phone: String?) {
        view?.findViewById<EditText>(R.id.phone).setTextWithoutGlitches(phone)
    }

    override fun showSuccessfullySaved() {
        // Turns save back on, confirms with a toast and then leaves the screen through a back
        // press.
        mMenu?.findItem(R.id.ic_save)?.apply {
            isEnabled = true
        }
        context?.let {
            Toast.makeText(it, R.string.setting_saved_successfully, Toast.LENGTH_SHORT).show()
        }
        activity?.onBackPressed()
    }

    override fun showFailedToSave() {
        mMenu?.findItem(R.id.ic_save)?.apply {
            isEnabled = true
        }
    }

    override fun showLoadingIndicator() {
        super.showLoadingIndicator()
    }

    override fun hideLoadingIndicator() {
        // Recorded so that a menu created after this point starts with save enabled.
        isAccountLoaded = true
        mMenu?.findItem(R.id.ic_save)?.apply {
            isEnabled = true
        }
        // Swaps the progress bar for the form; view!! requires the view to exist when loading
        // ends.
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.account_edit_texts_container).visibility = View.VISIBLE
    }

    override fun leaveScreen() {
        activity?.onBackPressed()
    }

    override fun showError(message: Int) {
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
        mMenu?.findItem(R.id.ic_save)?.apply {
            isEnabled = true
        }
    }

    // Sets the text with hint animations off so the floating hints don't animate on prefill
    private fun EditText?.setTextWithoutGlitches(text: String?) {

        // All four layouts are toggled on every call, whichever field is being filled. For
        // example, showPhone also pauses the name and gender hints, while the phone field has no
        // layout in this list.
        val nullableEditTextLayoutList = listOf(
                view?.findViewById<TextInputLayout>(R.id.first_name_til),
                view?.findViewById<TextInputLayout>(R.id.middle_name_til),
                view?.findViewById<TextInputLayout>(R.id.last_name_til),
                view?.findViewById<TextInputLayout>(R.id.gender_til))

        val editTextLayoutList = nullableEditTextLayoutList

        // Every layout must be found; a missing one throws here.
        editTextLayoutList.forEach { it!!.isHintAnimationEnabled = false }
        this!!.setText(text)
        editTextLayoutList.forEach { it!!.isHintAnimationEnabled = true }
    }
}
