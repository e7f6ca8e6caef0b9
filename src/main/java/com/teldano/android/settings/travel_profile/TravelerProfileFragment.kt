/*
 * The profile is requested from the presenter when the view is created, and the presenter answers
 * through the show methods one field at a time; hideLoadingIndicator then marks the profile as
 * loaded, reveals the form and enables saving. Save reads every field as text, passes the date
 * format the screen uses and disables the item until a result callback turns it on again. Back
 * sends the current fields to the presenter for comparison with the loaded profile instead of
 * closing directly. A country dialog result goes to whichever field countryField names.
 */
package com.teldano.android.settings.travel_profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.databinding.TravelerProfileFragmentBinding
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.components.country.search.CountryAdapter
import com.teldano.android.utils.components.country.search.CountryDialogFragment
import java.util.Calendar

/**
 * Traveler profile form: travel documents, countries, check-in and notification preferences.
 * Dates are shown and read back with TimeUtils.yearLastFormat. Leaving the screen with changes
 * that were not saved asks first.
 */
class TravelerProfileFragment : BaseFragment<TravelerProfileContract.Presenter>(),
        TravelerProfileContract.View, CountryAdapter.OnCountrySelectedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may come later, such as
     * hideLoadingIndicator and onBackPressed, check _binding.
     */
    private var _binding: TravelerProfileFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept so result callbacks can enable the save item; while it is null their ?. calls do
     * nothing, and onCreateOptionsMenu applies isProfileLoaded instead.
     */
    private var mMenu: Menu? = null

    /**
     * The presenter compares against the loaded profile, so changes can only be checked once it
     * has arrived.
     */
    private var isProfileLoaded = false

    /** Which field the open country dialog fills. */
    private var countryField: CountryField? = null

    /**
     * One value for each country field the dialog can fill.
     */
    private enum class CountryField { BIRTH_COUNTRY, NATIONALITY, PASSPORT_COUNTRY }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for the save item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TravelerProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The form stays hidden until the profile has been shown.
        binding.travelerProfileEditTextsContainer.visibility = View.GONE

        // Birth and issue dates pass a max-date flag, the two expiry dates a min-date flag, on to
        // DatePickerFragment.
        binding.birthdate.setOnClickListener { showDatePicker(binding.birthdate, hasMinDate = false, hasMaxDate = true) }
        binding.personalIdExpiration.setOnClickListener { showDatePicker(binding.personalIdExpiration, hasMinDate = true, hasMaxDate = false) }
        binding.passportIssueDate.setOnClickListener { showDatePicker(binding.passportIssueDate, hasMinDate = false, hasMaxDate = true) }
        binding.passportExpiration.setOnClickListener { showDatePicker(binding.passportExpiration, hasMinDate = true, hasMaxDate = false) }

        // Each opens the dialog with the field's current text and first records which field the
        // result is for.
        binding.birthCountry.setOnClickListener { showCountryDialog(CountryField.BIRTH_COUNTRY, binding.birthCountry) }
        binding.nationality.setOnClickListener { showCountryDialog(CountryField.NATIONALITY, binding.nationality) }
        binding.passportNationality.setOnClickListener { showCountryDialog(CountryField.PASSPORT_COUNTRY, binding.passportNationality) }

        // Seat is picked from a fixed list, not typed.
        binding.preferredSeat.setOnClickListener { showSeatPicker() }

        // Also fires when showAlwaysSendCalendarInvites changes the switch from code, so the
        // presenter hears the loaded value as well as user changes.
        binding.alwaysSendCalendarInvites.setOnCheckedChangeListener { _, isChecked ->
            mPresenter.alwaysSendCalendarInvitesChanged(isChecked)
        }

        // Runs on each view creation, so a recreated view loads the profile again and the form
        // stays hidden until then.
        mPresenter.getProfile(TimeUtils.yearLastFormat)
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy; later presenter callbacks must not use binding.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Kept so callbacks outside menu handling can enable the save item.
        mMenu = menu
        // Save is enabled once the profile has loaded.
        menu.findItem(R.id.ic_save)?.isEnabled = isProfileLoaded
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.ic_save) {
            // Disabled while the save runs; the result callbacks enable it again.
            item.isEnabled = false
            // Clears a required-email error from an earlier attempt before the presenter checks
            // again.
            binding.calendarEmailTil.error = null
            // Fields go as raw text, empty ones as "", unlike onBackPressed, which turns them into
            // null; the format lets the presenter read the date strings.
            mPresenter.save(
                    binding.birthdate.text.toString(),
                    binding.personalId.text.toString(),
                    binding.personalIdExpiration.text.toString(),
                    binding.passportNumber.text.toString(),
                    binding.passportIssueDate.text.toString(),
                    binding.passportExpiration.text.toString(),
                    TimeUtils.yearLastFormat,
                    binding.alwaysCheckIn.isChecked,
                    binding.sendBoardingPassesViaChat.isChecked,
                    binding.sendBoardingPassesViaEmail.isChecked,
                    binding.calendarEmail.text.toString(),
                    binding.preferredSeat.text.toString(),
                    binding.alwaysSendCalendarInvites.isChecked,
                    binding.sendEmailNotificationsForUnreadMessages.isChecked,
                    binding.sendVoyaNewsletter.isChecked)
            true
        } else {
            // The Up arrow is handled through onBackPressed, called by the activity.
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called by the activity for back and Up: the screen closes at once when nothing was changed
     * (or nothing loaded yet), otherwise after the user confirms.
     */
    fun onBackPressed() {
        // Before the profile arrives, or after the view is gone, there is nothing to compare, so
        // the screen closes.
        if (!isProfileLoaded || _binding == null) {
            closeProfileScreen()
            return
        }
        // Empty fields are passed as null, as the loaded profile holds them.
        mPresenter.checkIfChangesWereMade(
                textOrNull(binding.birthdate),
                textOrNull(binding.personalId),
                textOrNull(binding.personalIdExpiration),
                textOrNull(binding.passportNumber),
                textOrNull(binding.passportIssueDate),
                textOrNull(binding.passportExpiration),
                TimeUtils.yearLastFormat,
                binding.alwaysCheckIn.isChecked,
                binding.sendBoardingPassesViaChat.isChecked,
                binding.sendBoardingPassesViaEmail.isChecked,
                binding.calendarEmail.text.toString(),
                textOrNull(binding.preferredSeat),
                binding.alwaysSendCalendarInvites.isChecked,
                binding.sendEmailNotificationsForUnreadMessages.isChecked,
                binding.sendVoyaNewsletter.isChecked)
    }

    /**
     * E.g. "" gives null, and any other text is passed unchanged.
     */
    private fun textOrNull(editText: EditText): String? = editText.text.toString().ifEmpty { null }

    /**
     * A filled field must be in yearLastFormat, the format this picker itself writes.
     */
    private fun showDatePicker(field: EditText, hasMinDate: Boolean, hasMaxDate: Boolean) {
        // An empty field opens the picker on today.
        val calendar = field.text.toString().ifEmpty { null }?.let { date ->
            Calendar.getInstance().apply { time = TimeUtils.yearLastFormat.parse(date)!! }
        }
        DatePickerFragment.getInstance(calendar, hasMinDate, hasMaxDate).apply {
            setListener { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance().apply {
                    // clear() drops the current time of day, so only the picked date is set;
                    // DatePicker and Calendar both count months from 0.
                    clear()
                    set(year, month, dayOfMonth)
                }
                // Written in the same format the field is parsed with when the picker is opened
                // again.
                field.setText(TimeUtils.yearLastFormat.format(picked.time))
            }
            // Shown on the parent fragment manager, where the country dialog also goes.
            show(this@TravelerProfileFragment.parentFragmentManager, "TravelerProfileDatePicker")
        }
    }

    private fun showCountryDialog(field: CountryField, editText: EditText) {
        // Read and reset in onCountrySelected; a dialog closed without a choice leaves it set
        // until the next open overwrites it.
        countryField = field
        CountryDialogFragment.getInstance(parentFragmentManager, editText.text.toString(), this)
    }

    private fun showSeatPicker() {
        // indexOf gives -1 when the current text is not one of the options, which leaves no item
        // checked.
        val seats = resources.getStringArray(R.array.preferred_seat)
        AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(seats, seats.indexOf(binding.preferredSeat.text.toString())) { dialog, which ->
                    binding.preferredSeat.setText(seats[which])
                    // A choice closes the dialog at once; cancel keeps the old seat.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.alert_cancel, null)
                .show()
    }

    override fun onCountrySelected(country: String, countryCode: String) {
        // Only the birth country name is written here; the other two send the code and wait for
        // onDisplayNationality or onDisplayPassportNationality.
        when (countryField) {
            CountryField.BIRTH_COUNTRY -> {
                binding.birthCountry.setText(country)
                mPresenter.saveBirthCountry(countryCode)
            }
            // The presenter answers with the text to show.
            CountryField.NATIONALITY -> mPresenter.saveNationalityCountryCode(countryCode)
            CountryField.PASSPORT_COUNTRY -> mPresenter.savePassportNationalityCode(countryCode)
            // No field was recorded, so the choice is dropped.
            null -> Unit
        }
        // Reset so a later selection cannot fill the same field by accident.
        countryField = null
    }

    override fun setPresenter(presenter: TravelerProfileContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Show methods go through setTextWithoutGlitches; a null value empties the field.
     */
    override fun showBirthdate(birthDate: String?) = setTextWithoutGlitches(binding.birthdateTil, binding.birthdate, birthDate)

    override fun showPersonalId(personalId: String?) = setTextWithoutGlitches(binding.personalIdTil, binding.personalId, personalId)

    override fun showPersonalIdValidity(personalIdValidity: String?) =
            setTextWithoutGlitches(binding.personalIdExpirationTil, binding.personalIdExpiration, personalIdValidity)

    override fun showPassportNumber(passportNumber: String?) = setTextWithoutGlitches(binding.passportNumberTil, binding.passportNumber, passportNumber)

    override fun showPassportValidity(passportValidity: String?) =
            setTextWithoutGlitches(binding.passportExpirationTil, binding.passportExpiration, passportValidity)

    override fun showPassportIssueDate(issueDate: String?) = setTextWithoutGlitches(binding.passportIssueDateTil, binding.passportIssueDate, issueDate)

    override fun showAlwaysCheckIn(alwaysCheckIn: Boolean) {
        binding.alwaysCheckIn.isChecked = alwaysCheckIn
    }

    /**
     * Only ever checks the switch; this screen has no call that unchecks it.
     */
    override fun showBoardingPassesViaChat() {
        binding.sendBoardingPassesViaChat.isChecked = true
    }

    override fun showBoardingPassesViaEmail() {
        binding.sendBoardingPassesViaEmail.isChecked = true
    }

    /**
     * Filled like the others even if the field is then hidden by changeVisibilityCalendarEmail.
     */
    override fun showCalendarEmail(calendarEmail: String?) = setTextWithoutGlitches(binding.calendarEmailTil, binding.calendarEmail, calendarEmail)

    override fun changeVisibilityCalendarEmail(isVisible: Boolean) {
        binding.calendarEmailTil.visibility = isVisible.toVisibility()
    }

    override fun showAlwaysSendCalendarInvites(alwaysSendCalendarInvites: Boolean) {
        binding.alwaysSendCalendarInvites.isChecked = alwaysSendCalendarInvites
    }

    override fun showPreferredSeat(preferredSeat: String?) = setTextWithoutGlitches(binding.preferredSeatTil, binding.preferredSeat, preferredSeat)

    /**
     * Each result callback of a save enables the item that onOptionsItemSelected disabled.
     */
    override fun showError(message: Int) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
    }

    override fun showSuccessfullySaved() {
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
        context?.let { Toast.makeText(it, R.string.setting_saved_successfully, Toast.LENGTH_SHORT).show() }
        // After a successful save the screen closes without a changes check.
        closeProfileScreen()
    }

    override fun showFailedToSave() {
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
    }

    override fun closeProfileScreen() {
        activity?.finish()
    }

    override fun showNationality(countryCode: String?) = setTextWithoutGlitches(binding.nationalityTil, binding.nationality, countryCode)

    override fun showPassportCountry(passportCountryCode: String?) =
            setTextWithoutGlitches(binding.passportNationalityTil, binding.passportNationality, passportCountryCode)

    override fun showBirthCountry(birthCountryCode: String?) = setTextWithoutGlitches(binding.birthCountryTil, binding.birthCountry, birthCountryCode)

    /**
     * Unlike the show methods, these keep the hint animation on.
     */
    override fun onDisplayNationality(nationality: String?) {
        binding.nationality.setText(nationality)
    }

    override fun onDisplayPassportNationality(passportNationality: String?) {
        binding.passportNationality.setText(passportNationality)
    }

    /**
     * Discard closes; cancel keeps the screen with the edits in place.
     */
    override fun displayErrorUnsavedData() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.traveler_profile_unsaved_data_title)
                .setMessage(R.string.traveler_profile_unsaved_data_message)
                .setPositiveButton(R.string.traveler_profile_unsaved_data_discard) { _, _ -> closeProfileScreen() }
                .setNegativeButton(R.string.alert_cancel, null)
                .show()
    }

    /**
     * Re-enables save so the email can be corrected and sent again.
     */
    override fun showInvalidEmailToast() {
        context?.let { Toast.makeText(it, R.string.traveler_profile_invalid_calendar_email, Toast.LENGTH_SHORT).show() }
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
    }

    override fun showPendingNewsletterConsent() {
        // Nothing here hides the label again once shown.
        binding.labelNewsletterConfirmation.setText(R.string.traveler_profile_newsletter_pending)
        binding.labelNewsletterConfirmation.visibility = View.VISIBLE
    }

    override fun showNewsletterConsent(consent: Boolean) {
        binding.sendVoyaNewsletter.isChecked = consent
    }

    override fun showEmailNotificationForUnreadMessages(emailNotificationsForUnreadMessages: Boolean) {
        binding.sendEmailNotificationsForUnreadMessages.isChecked = emailNotificationsForUnreadMessages
    }

    override fun showCalendarEmailIsRequired() {
        // Cleared again at the start of the next save.
        binding.calendarEmailTil.error = getString(R.string.traveler_profile_calendar_email_required)
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
    }

    /**
     * The presenter calls this after it has shown the whole profile.
     */
    override fun hideLoadingIndicator() {
        // Set even if the view is already gone; the ?. below skips the form then, and a recreated
        // view starts hidden and reloads.
        isProfileLoaded = true
        mMenu?.findItem(R.id.ic_save)?.isEnabled = true
        _binding?.travelerProfileEditTextsContainer?.visibility = View.VISIBLE
    }

    override fun leaveScreen() {
        closeProfileScreen()
    }

    // Sets the text with the hint animation off, so a prefilled hint does not visibly jump
    private fun setTextWithoutGlitches(textInputLayout: TextInputLayout, editText: EditText, text: String?) {
        // With the animation off the hint moves straight to its place for the new text; it is
        // enabled again for the user's own edits.
        textInputLayout.isHintAnimationEnabled = false
        editText.setText(text)
        textInputLayout.isHintAnimationEnabled = true
    }
}
