/*
 * Screen for adding a loyalty program to the profile, or editing or deleting one, acting as the
 * view half of an MVP pair with AddEditLoyaltyProgramPresenter. The program passed in through
 * getInstance sets the mode: it goes to presenter.prepareData, which fills the fields through the
 * show* callbacks, and when it is present the delete button appears. The program name comes from a
 * picker dialog and is kept in pickedLoyaltyProgram, while the expiration date picker sends its
 * value to presenter.prepareDate. Save disables its menu item and passes ids and field text to
 * presenter.save, and each save result callback enables it again. The presenter is subscribed in
 * onResume and unsubscribed in onPause.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.loyalty_program_picker.LoyaltyProgramPickerFragment
import com.teldano.android.settings.travel_profile.DatePickerFragment
import com.teldano.android.utils.TimeUtils
import java.util.Calendar

class AddEditLoyaltyProgramFragment : BaseFragment<AddEditLoyaltyProgramContract.Presenter>(),
    AddEditLoyaltyProgramContract.View {

    companion object {
        /**
         * Stores the program, possibly null, as a Serializable argument, and onCreate reads it
         * back; null means a new entry is being added.
         */
        fun getInstance(profileLoyaltyProgram: ProfileLoyaltyProgram?): AddEditLoyaltyProgramFragment {
            val addEditLoyaltyProgramFragment = AddEditLoyaltyProgramFragment()

            val bundle = Bundle()
            bundle.putSerializable(ADD_EDIT_LOYALTY_PROGRAM_EXTRA, profileLoyaltyProgram)
            addEditLoyaltyProgramFragment.arguments = bundle
            return addEditLoyaltyProgramFragment
        }

        /**
         * Intent extra key under which showSuccessfullyAdded returns the saved program to the host
         * activity together with RESULT_OK.
         */
        const val ADD_LOYALTY_PROGRAM_FOR_TRAIN = "add_loyalty_program_for_train"
        const val ADD_EDIT_LOYALTY_PROGRAM_EXTRA = "add_edit_loyalty_program_extra"
    }

    /**
     * Program being edited, taken from the arguments; null in add mode. Its id is the first
     * argument to save and the only one to remove.
     */
    private var profileLoyaltyProgram: ProfileLoyaltyProgram? = null
    /**
     * Program chosen in the picker or supplied by showProgramName; save sends its id and fullName,
     * so a new entry with no pick sends null for both.
     */
    private var pickedLoyaltyProgram: ProfileLoyaltyProgram? = null
    /**
     * Set in onCreateOptionsMenu and used by the result callbacks to enable save again, so those
     * callbacks must not run before the menu exists or the lateinit access throws.
     */
    private lateinit var mMenu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)
        mPresenter = AddEditLoyaltyProgramPresenter(
            Injection.provideRepository(),
            this,
            Injection.provideSchedulerProvider()
        )

        // The !! requires that the fragment was built through getInstance; the nullable cast lets
        // a null program through for add mode.
        profileLoyaltyProgram =
            arguments!!.getSerializable(ADD_EDIT_LOYALTY_PROGRAM_EXTRA) as ProfileLoyaltyProgram?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_edit_loyalty_program_fragment, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.mMenu = menu
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are attached; the presenter fills the fields back through
        // showProgramName, showLoyaltyNumber and showExpirationDate.
        mPresenter.prepareData(profileLoyaltyProgram)

        val fragmentManager = activity!!.supportFragmentManager
        requireView().findViewById<TextInputEditText>(R.id.add_edit_loyalty_program_name)
            .setOnClickListener {
                // The id of the current pick is handed to the picker, null if nothing has been
                // picked yet.
                val loyaltyProgramPickerFragment = LoyaltyProgramPickerFragment.newInstance(
                    resources.getString(R.string.loyalty_programs_picker_title),
                    pickedLoyaltyProgram?.id
                )

                loyaltyProgramPickerFragment.setListener(object :
                    LoyaltyProgramPickerFragment.LoyaltyProgramPickerListener {
                    override fun onSelectLoyaltyProgram(loyaltyProgram: ProfileLoyaltyProgram) {
                        // The picked program is kept for save, and the clicked name field, the it
                        // of the outer listener, shows its full name.
                        pickedLoyaltyProgram = loyaltyProgram
                        (it as EditText).setText(pickedLoyaltyProgram!!.fullName)
                    }
                })

                loyaltyProgramPickerFragment.show(fragmentManager, "loyaltyProgramPicker")
            }

        requireView().findViewById<TextInputEditText>(R.id.loyalty_program_expiration_date)
            .setOnClickListener {
                // An empty field becomes null, so the date picker opens with no preset date.
                val date = (it as EditText).text.toString().let { it.ifEmpty { null } }

                val calendar = if (date != null) {
                    val cal = Calendar.getInstance()
                    // The field text must be in the form TimeUtils.yearLastFormat reads, since
                    // that is what showExpirationDate is expected to write.
                    cal.time = TimeUtils.yearLastFormat.parse(date)
                    cal
                } else {
                    null
                }

                val datePickerFragment = DatePickerFragment.getInstance(calendar, true)

                // The picker's year, month and day go to the presenter unchanged; formatting the
                // field text is left to the presenter.
                datePickerFragment.setListener { _, year, month, dayOfMonth ->
                    mPresenter.prepareDate(year, month, dayOfMonth)
                }
                datePickerFragment.show(fragmentManager, "ExpiryDatePicker")
            }

        // The delete button is only shown and wired in edit mode, when a program came in with the
        // arguments.
        profileLoyaltyProgram?.let { program ->
            requireView().findViewById<AppCompatButton>(R.id.delete_loyalty_program_btn)
                .visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.delete_loyalty_program_btn)
                .setOnClickListener {
                    confirmDeleteDialog(program)
                }
        }
    }

    private fun confirmDeleteDialog(program: ProfileLoyaltyProgram) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(R.string.dialog_confirmation)
                setMessage(R.string.dialog_confirmation_text)

                // The !! means a stored program without an id throws here instead of calling
                // remove.
                setPositiveButton(R.string.yes) { _, _ ->
                    mPresenter.remove(program.id!!)
                }

                setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity!!.finish()
                true
            }
            R.id.ic_save -> {
                // Disabled so repeated taps cannot start more saves; showSuccessfullyAdded,
                // showFailedToAdd and showProgramNameEmpty enable it again.
                item.isEnabled = false

                // Number and date are sent as raw field text, an empty string when blank, while
                // the name comes from pickedLoyaltyProgram rather than the name field.
                mPresenter.save(
                    profileLoyaltyProgram?.id,
                    pickedLoyaltyProgram?.id,
                    pickedLoyaltyProgram?.fullName,
                    requireView().findViewById<TextInputEditText>(R.id.loyalty_program_number).text.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.loyalty_program_expiration_date).text.toString()
                )

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setPresenter(presenter: AddEditLoyaltyProgramContract.Presenter) {
        mPresenter = presenter
    }

    override fun showProgramName(pickerProgram: ProfileLoyaltyProgram) {
        // Storing the program here means an edited entry can be saved again without opening the
        // picker.
        this.pickedLoyaltyProgram = pickerProgram
        // Hint animation is switched off while the text is set in code, so the floating label
        // moves into place at once, then switched back on for user input.
        requireView().findViewById<TextInputLayout>(R.id.add_edit_loyalty_program_name_til)
            .isHintAnimationEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.add_edit_loyalty_program_name)
            .setText(pickerProgram.fullName)
        requireView().findViewById<TextInputLayout>(R.id.add_edit_loyalty_program_name_til)
            .isHintAnimationEnabled = true
    }

    override fun showLoyaltyNumber(number: String) {
        // Same hint handling as showProgramName, for the number field.
        requireView().findViewById<TextInputLayout>(R.id.loyalty_program_number_til)
            .isHintAnimationEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.loyalty_program_number)
            .setText(number)
        requireView().findViewById<TextInputLayout>(R.id.loyalty_program_number_til)
            .isHintAnimationEnabled = true
    }

    override fun showExpirationDate(date: String) {
        // Same hint handling, for the expiration date field.
        requireView().findViewById<TextInputLayout>(R.id.loyalty_program_expiration_date_til)
            .isHintAnimationEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.loyalty_program_expiration_date)
            .setText(date)
        requireView().findViewById<TextInputLayout>(R.id.loyalty_program_expiration_date_til)
            .isHintAnimationEnabled = true
    }

    override fun showSuccessfullyAdded(loyaltyProgram: ProfileLoyaltyProgram) {
        mMenu.findItem(R.id.ic_save).isEnabled = true
        // The safe calls skip the toast and the result when the fragment is no longer attached.
        context?.apply {
            val toast = Toast.makeText(this, R.string.setting_saved_successfully, Toast.LENGTH_SHORT)
            toast.show()
        }
        activity?.apply {
            val data = Intent().apply {
                putExtra(ADD_LOYALTY_PROGRAM_FOR_TRAIN, loyaltyProgram)
            }
            // The result is set before finish so the caller receives the saved program under
            // ADD_LOYALTY_PROGRAM_FOR_TRAIN.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun showFailedToAdd() {
        mMenu.findItem(R.id.ic_save).isEnabled = true
        context!!.apply {
            val toast = Toast.makeText(this, R.string.loyalty_programs_failed_to_save, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showProgramNameEmpty() {
        mMenu.findItem(R.id.ic_save).isEnabled = true
        context!!.apply {
            val toast = Toast.makeText(this, R.string.loyalty_programs_program_name_is_empty, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    override fun showSuccessfullyRemoved() {
        activity!!.finish()
    }

    /**
     * The save item is not touched here, because the delete path never disables it.
     */
    override fun showFailedToRemove() {
        context!!.apply {
            val toast = Toast.makeText(this, R.string.loyalty_programs_failed_to_delete, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
