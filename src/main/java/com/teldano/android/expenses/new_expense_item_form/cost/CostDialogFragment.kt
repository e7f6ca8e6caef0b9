/*
 * Shows a full-screen dialog for editing a list of costs, reusing the category dialog layout with
 * a different header. showDialog stores the list in the fragment arguments, and onViewCreated
 * reads it back and gives it to a CostAdapter in the recycler view. When Done is pressed, the
 * adapter's list is passed to the listener that onAttach took from the host activity's fragment,
 * and the dialog closes. Cancel closes the dialog without calling the listener.
 */
package com.teldano.android.expenses.new_expense_item_form.cost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.Cost
import com.teldano.android.expenses.new_expense_item_form.ExpenseItemContainerActivity

class CostDialogFragment : DialogFragment() {

    private lateinit var listener: OnVatAddedListener

    companion object {

        private const val BUNDLE_PREVIOUSLY_SELECTED = "bundle_previously_selected"

        fun showDialog(
            fragmentManager: FragmentManager,
            previouslySelected: ArrayList<Cost>
        ) = CostDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    BUNDLE_PREVIOUSLY_SELECTED, previouslySelected
                )
            }
        }.show(fragmentManager, "TAG_VAT")

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must be an ExpenseItemContainerActivity whose fragment property implements
            // OnVatAddedListener; either failed cast is rethrown as a ClassCastException whose
            // message names the activity.
            listener = (this.activity as ExpenseItemContainerActivity).fragment as OnVatAddedListener
        } catch (e: ClassCastException) {
            throw ClassCastException((this.activity.toString() + " must implement OnVatAddedListener"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onStart() {
        super.onStart()
        // Layout and animation are applied in onStart, when the dialog's window is available, so
        // the dialog fills the screen and slides in.
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_select_category, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.dialog_label_header).text =
            getString(R.string.edit_vat)

        setupVatList(arguments?.getSerializable(BUNDLE_PREVIOUSLY_SELECTED) as ArrayList<Cost>)

        requireView().findViewById<AppCompatButton>(R.id.done_selection).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.done_selection).isClickable = true

        requireView().findViewById<AppCompatButton>(R.id.done_selection).setOnClickListener {
            // The list sent is the one the adapter changed in place, that is, the list read from
            // the arguments with all edits applied.
            listener.onVatAdded((requireView().findViewById<RecyclerView>(R.id.category_recycler_view).adapter as CostAdapter).getCosts())
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.category_cancel).setOnClickListener {
            dismiss()
        }

    }

    private fun setupVatList(previouslySelected: ArrayList<Cost>) {
        requireView().findViewById<RecyclerView>(R.id.category_recycler_view).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.category_recycler_view).adapter =
            CostAdapter(context!!, previouslySelected)
    }

    interface OnVatAddedListener {
        fun onVatAdded(costs: ArrayList<Cost>)
    }
}
