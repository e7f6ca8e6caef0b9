/*
 * Full-screen, title-less dialog that hosts a two-page pager: a date page, then a time page.
 * `newInstance` stores the initial date, time and resource id as arguments. `onViewCreated` reads
 * them back and passes them to `DateTimeWizardPagerAdapter`. `goToTimeScreen` and `goToDateScreen`
 * switch to page 1 and page 0, and they need the fragment's view to exist.
 */
package com.teldano.android.expenses.allowance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager

class DateTimeWizardDialogFragment : DialogFragment() {

    companion object {
        /**
         * Argument keys shared by `newInstance` and `onViewCreated`. Renaming one without the
         * other loses that value.
         */
        const private val BUNDLE_SELECTED_DATE = "bundle_selected_date"
        const private val BUNDLE_SELECTED_TIME = "bundle_selected_time"
        const private val BUNDLE_SELECTED_RESOURCE = "bundle_selected_resource"

        fun newInstance(selectedDate: String, selectedTime: String, resourceId: Int)
            : DateTimeWizardDialogFragment {
            val fragment = DateTimeWizardDialogFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_SELECTED_DATE, selectedDate)
            bundle.putString(BUNDLE_SELECTED_TIME, selectedTime)
            bundle.putInt(BUNDLE_SELECTED_RESOURCE, resourceId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    /**
     * The window is sized and animated in `onStart`, because the dialog's window exists by then.
     * The null check covers the case where no dialog was created.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?):
            View? {
        return inflater.inflate(R.layout.dialog_fragment_wizard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These arguments come only from `newInstance`. A fragment built any other way has none,
        // and the `!!` calls below then throw.
        val selectedDate = arguments?.getString(BUNDLE_SELECTED_DATE)
        val selectedTime = arguments?.getString(BUNDLE_SELECTED_TIME)
        val resourceId = arguments?.getInt(BUNDLE_SELECTED_RESOURCE)
        val adapter = DateTimeWizardPagerAdapter(childFragmentManager, selectedDate!!, selectedTime!!,
                resourceId!!)
        view.findViewById<DynamicSwipeViewPager>(R.id.date_time_wizard_pager).adapter = adapter
        // The off-screen limit equals the page count (2), so both pages stay alive and switching
        // between them does not recreate them.
        view.findViewById<DynamicSwipeViewPager>(R.id.date_time_wizard_pager).offscreenPageLimit =
                adapter.count
    }

    /**
     * `view!!` throws if this is called before the view is created or after it is destroyed.
     */
    fun goToTimeScreen() {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.date_time_wizard_pager).currentItem = 1
    }

    fun goToDateScreen() {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.date_time_wizard_pager).currentItem = 0
    }
}
