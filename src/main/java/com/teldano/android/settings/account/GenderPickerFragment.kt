/*
 * Shows a dialog for choosing one of two genders with checkboxes, passing the choice in and out as
 * the localized labels account_gender_female and account_gender_male. newInstance stores the
 * current label in the arguments. onCreateDialog checks the matching box, makes each row's
 * container select its own box and clear the other, and on OK sends the checked label, or an empty
 * string, to the listener. setListener must be called before OK is pressed.
 */
package com.teldano.android.settings.account

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.teldano.android.R

class GenderPickerFragment : DialogFragment() {

    /**
     * Lateinit, so pressing OK before setListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnGenderPickerListener: GenderPickerListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // No parent is given because AlertDialog hosts the view through setView.
        val v = inflater.inflate(R.layout.set_gender_layout, null)
        var genderSting: String? = null
        arguments?.let{
            genderSting = it.getString(SELECTED_GENDER_ARG)
        }
        // Matches against the localized labels; a null or empty argument, or any other text,
        // leaves both boxes unchecked.
        if (genderSting == resources.getString(R.string.account_gender_female)) {
            v.findViewById<CheckBox>(R.id.female_cb).isChecked = true
        } else if (genderSting == resources.getString(R.string.account_gender_male)) {
            v.findViewById<CheckBox>(R.id.male_cb).isChecked = true
        }
        v.findViewById<LinearLayout>(R.id.female_container).setOnClickListener {
            v.findViewById<CheckBox>(R.id.female_cb).isChecked = true
            v.findViewById<CheckBox>(R.id.male_cb).isChecked = false
        }
        v.findViewById<LinearLayout>(R.id.male_container).setOnClickListener {
            v.findViewById<CheckBox>(R.id.male_cb).isChecked = true
            v.findViewById<CheckBox>(R.id.female_cb).isChecked = false
        }
        return AlertDialog.Builder(context)
            .setView(v)
            .setTitle(R.string.account_set_gender_title)
            .setPositiveButton(R.string.alert_ok) { _, _ ->
                mOnGenderPickerListener.onGenderPicked(when{
                    // Female is tested first; if neither box is checked the listener gets an empty
                    // string.
                    v.findViewById<CheckBox>(R.id.female_cb).isChecked -> resources.getString(R.string.account_gender_female)
                    v.findViewById<CheckBox>(R.id.male_cb).isChecked -> resources.getString(R.string.account_gender_male)
                    else -> ""
                })
            }
            .setNegativeButton(R.string.alert_cancel) { _, _ -> }.create()
    }

    fun setListener(listener: GenderPickerListener) {
        mOnGenderPickerListener = listener
    }

    interface GenderPickerListener {
        fun onGenderPicked(gender: String)
    }

    companion object {

        private const val SELECTED_GENDER_ARG = "selected_gender_arg"

        /**
         * Puts the label in the arguments under SELECTED_GENDER_ARG, where onCreateDialog reads it
         * back.
         */
        fun newInstance(gender: String): GenderPickerFragment {
            val instance = GenderPickerFragment()
            val args = Bundle()
            args.putString(SELECTED_GENDER_ARG, gender)
            instance.arguments = args
            return instance
        }
    }
}
