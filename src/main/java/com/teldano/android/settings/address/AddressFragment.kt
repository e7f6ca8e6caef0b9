/*
 * Hosts the address form. It sends the field text and the chosen country code to the presenter,
 * and fills the fields from what the presenter loads. The first resume requests the address once,
 * and every resume calls subscribe while every pause calls unsubscribe. The save item stays
 * disabled until hideLoadingIndicator marks the address loaded. Each tap disables it again, and
 * the success or failure callback turns it back on. Field text is always set through a helper that
 * pauses hint animations.
 */
package com.teldano.android.settings.address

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

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.utils.components.country.search.CountryAdapter
import com.teldano.android.utils.components.country.search.CountryDialogFragment

class AddressFragment : BaseFragment<AddressContract.Presenter>(), AddressContract.View, CountryAdapter.OnCountrySelectedListener {
    private var mMenu: Menu? = null
    /**
     * Set only by hideLoadingIndicator, and read if the options menu is built afterwards, so save
     * can't start before the form is filled.
     */
    private var isAddressLoaded = false
    /**
     * Limits getAddress to one call per fragment instance, so later resumes don't reload and
     * overwrite fields the user has edited.
     */
    private var isAddressRequested = false

    override fun showLoadingIndicator(){
        super.showLoadingIndicator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        if (!isAddressRequested) {
            isAddressRequested = true
            mPresenter.getAddress()
        }
        // Runs on every resume, after the one-time load request. mPresenter must already be set by
        // then, which the presenter's construction in the activity's onCreate does.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()

        mPresenter.unsubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        mMenu = menu
        // Save is enabled once the address has loaded (hideLoadingIndicator), whether before or
        // after this call.
        menu.findItem(R.id.ic_save).isEnabled = isAddressLoaded
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean

        if (item.itemId == R.id.ic_save) {
            // Stays disabled while the request runs, until showSuccessfullySaved or
            // showFailedToSave turns it back on.
            item.isEnabled = false
            // The business name field is read even for personal addresses, where it is not made
            // visible here, and its text is passed first as name.
            mPresenter.save(requireView().findViewById<TextInputEditText>(R.id.business_name).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.street).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.zip_code).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.city).text.toString())
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }

        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.address_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives PERSONAL_ADDRESS and null arguments give null. In both cases
        // the name field keeps the visibility the layout gives it.
        val addressType = arguments?.getInt(ADDRESS_TYPE, PERSONAL_ADDRESS)

        if (addressType == BUSINESS_ADDRESS) {
            requireView().findViewById<TextInputLayout>(R.id.name_til).visibility = View.VISIBLE
        }

        requireView().findViewById<TextInputEditText>(R.id.country).setOnClickListener {
            // Passes the country text currently shown and this fragment, which receives the pick
            // through onCountrySelected.
            CountryDialogFragment.getInstance(fragmentManager!!, requireView().findViewById<TextInputEditText>(R.id.country).text.toString(), this)
        }
    }

    override fun setPresenter(presenter: AddressContract.Presenter) {
        mPresenter = presenter
    }

    override fun showStreet(street: String?) {
        setTextWithoutGlitches(requireView().findViewById<EditText>(R.id.street), street)
    }

    override fun showZipCode(zipCode: String?) {
        setTextWithoutGlitches(requireView().findViewById<EditText>(R.id.zip_code), zipCode)
    }

    override fun showCity(city: String?) {
        setTextWithoutGlitches(requireView().findViewById<EditText>(R.id.city), city)
    }

    override fun showBusinessName(businessName: String?) {
        setTextWithoutGlitches(requireView().findViewById<EditText>(R.id.business_name), businessName)
    }

    override fun showCountry(country: String?) {
        setTextWithoutGlitches(requireView().findViewById<EditText>(R.id.country), country)
    }

    override fun showSuccessfullySaved() {
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
        context?.let {
            val toast = Toast.makeText(it, R.string.setting_saved_successfully, Toast.LENGTH_SHORT)
            toast.show()
        }
        activity?.onBackPressed()
    }

    override fun showFailedToSave() {
        mMenu!!.findItem(R.id.ic_save).isEnabled = true
    }

    override fun hideLoadingIndicator() {
        isAddressLoaded = true
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
        // Swaps the progress bar for the form only after the presenter has made all its show
        // calls, because it calls this last.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.address_edit_texts_container).visibility = View.VISIBLE
    }

    override fun leaveScreen() {
        activity!!.onBackPressed()
    }

    // Disables the hint animation while the text is set so the hints don't visibly jump
    private fun setTextWithoutGlitches(editText: EditText, text: String?) {
        val textInputLayouts = listOf<TextInputLayout>(requireView().findViewById(R.id.street_til), requireView().findViewById(R.id.zip_code_til), requireView().findViewById(R.id.city_til), requireView().findViewById(R.id.country_til))
        textInputLayouts.forEach { textInputLayout -> textInputLayout.isHintAnimationEnabled = false }
        // The text is set while hint animation is off, so the hint moves straight to its final
        // place instead of animating on each load.
        editText.setText(text)
        textInputLayouts.forEach { textInputLayout -> textInputLayout.isHintAnimationEnabled = true }
    }

    override fun onCountrySelected(country: String, countryCode: String) {
        requireView().findViewById<TextInputEditText>(R.id.country).setText(country)

        // Save later sends this code, not the country name shown in the field.
        mPresenter.setCountryCode(countryCode)
    }

    companion object {
        /**
         * These values are stored under ADDRESS_TYPE in the fragment arguments, and only
         * BUSINESS_ADDRESS makes the name field visible.
         */
        const val BUSINESS_ADDRESS = 1
        const val PERSONAL_ADDRESS = 2
        const val ADDRESS_TYPE = "address_type"
    }
}
