/*
 * Runs a full-screen dialog that lists an array resource through SimpleSelectionAdapter and passes
 * the chosen entry to a listener. The listener is the fragment held by the host activity.
 * Arguments come from showDialog, which uses DEFAULT and shows the dialog at once, or from
 * newInstance, where the caller picks the Type and shows the dialog. onViewCreated reads them
 * back. Type sets the header icon and decides whether done and cancel dismiss the dialog
 * themselves (DEFAULT) or leave navigation to the listener (WIZARD). The adapter's
 * onCurrencySelected callback enables the done button.
 */
package com.teldano.android.expenses.new_expense_item_form.currency

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.allowance.DailyAllowanceActivity
import com.teldano.android.expenses.new_expense_item_form.ExpenseItemContainerActivity

class SimpleSelectionDialogFragment : DialogFragment(), SimpleSelectionAdapter.SelectionListener {

    /**
     * Assigned in onAttach from the fragment of either ExpenseItemContainerActivity or
     * DailyAllowanceActivity; the done and cancel handlers use it.
     */
    private lateinit var listener: OnSelectItemListener
    private lateinit var simpleSelectionAdapter: SimpleSelectionAdapter
    private var inputId: Int? = null
    private var type: Type = Type.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE with a light, no-action-bar device theme; onStart then stretches the
        // window to fill the screen.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            android.R.style.Theme_DeviceDefault_Light_NoActionBar
        )
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dialogWindow = dialog!!.window!!
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.setLayout(width, height)
            // Applies the app's slide animation to the dialog window each time it starts.
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is ExpenseItemContainerActivity) {
                // The cast throws ClassCastException when the activity's fragment does not
                // implement OnSelectItemListener; the catch below rethrows it with the activity in
                // the message.
                listener = (activity!! as ExpenseItemContainerActivity).fragment as OnSelectItemListener
            }
            if (activity is DailyAllowanceActivity) {
                listener = (activity!! as DailyAllowanceActivity).fragment as OnSelectItemListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnCategorySelectionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both factories store -1 for a null inputId, so the listener gets -1 rather than null
        // when no input id was given.
        inputId = arguments?.getInt(BUNDLE_INPUT_ID)
        // Both factories always store a Type, so this cast expects arguments built by showDialog
        // or newInstance.
        type = arguments?.getSerializable(BUNDLE_TYPE) as SimpleSelectionDialogFragment.Type
        setupViews(type)
        val resourceArrayId = arguments!!.getInt(BUNDLE_ARRAY_USED)
        // Runs after setupViews, so the adapter exists before the done button can be clicked.
        setupCategoryList(resourceArrayId, arguments?.getString(BUNDLE_PREVIOUSLY_SELECTED))
    }

    private fun setupViews(type: SimpleSelectionDialogFragment.Type) {

        requireView().findViewById<TextView>(R.id.dialog_label_header)
            .text = getString(R.string.select_currency)

        when (type) {
            SimpleSelectionDialogFragment.Type.DEFAULT ->
                requireView().findViewById<ImageView>(R.id.category_cancel).setImageResource(R.drawable.ic_close)
            SimpleSelectionDialogFragment.Type.WIZARD ->
                requireView().findViewById<ImageView>(R.id.category_cancel).setImageResource(R.drawable.ic_arrow_back)
        }

        requireView().findViewById<View>(R.id.done_selection)
            .setOnClickListener {
                // Nothing happens until a row is chosen, because selectedCurrency is null while
                // selectedPosition is -1.
                if (simpleSelectionAdapter.selectedCurrency != null) {
                    when (type) {
                        SimpleSelectionDialogFragment.Type.DEFAULT -> {
                            // DEFAULT closes the dialog before it reports the choice.
                            dismiss()
                            listener.onSelectItem(simpleSelectionAdapter.selectedCurrency!!, inputId)
                        }
                        else -> {
                            // WIZARD keeps the dialog open and lets the listener decide what
                            // follows.
                            listener.onSelectItem(simpleSelectionAdapter.selectedCurrency!!, inputId)
                        }
                    }
                }
            }

        requireView().findViewById<View>(R.id.category_cancel)
            .setOnClickListener {
                // In WIZARD mode the back-arrow icon hands control to the listener instead of
                // closing the dialog.
                when (type) {
                    SimpleSelectionDialogFragment.Type.DEFAULT -> dismiss()
                    else -> listener.onBackPressedFromSelectionDialog()
                }
            }

    }

    /**
     * Can be called from the adapter's constructor, which setupCategoryList runs inside
     * onViewCreated, so requireView already has a view.
     */
    override fun onCurrencySelected() {
        requireView().findViewById<AppCompatButton>(R.id.done_selection).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.done_selection).isClickable = true
    }

    private fun setupCategoryList(resourceArrayId: Int, previouslySelected: String?) {
        val categoryRecyclerView = requireView().findViewById<RecyclerView>(R.id.category_recycler_view)
        categoryRecyclerView.layoutManager = LinearLayoutManager(activity)
        val divider = DividerItemDecoration(categoryRecyclerView.context, DividerItemDecoration.VERTICAL)
        // Replaces the default divider drawable with the app's own divider.
        divider.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(R.id.category_recycler_view)
            .addItemDecoration(divider)
        simpleSelectionAdapter =
            SimpleSelectionAdapter(context!!, resourceArrayId, this, previouslySelected)
        categoryRecyclerView.adapter = simpleSelectionAdapter
    }

    enum class Type {
        WIZARD, DEFAULT
    }

    interface OnSelectItemListener {
        /**
         * Both methods have empty default bodies, so an implementer overrides only what it needs.
         */
        fun onSelectItem(item: String, inputId: Int? = null) {}
        fun onBackPressedFromSelectionDialog() {}
    }

    companion object {

        private const val BUNDLE_TYPE = "bundle_type"
        private const val BUNDLE_ARRAY_USED = "bundle_array_used"
        private const val BUNDLE_INPUT_ID = "bundle_input_id"
        private const val BUNDLE_PREVIOUSLY_SELECTED = "bundle_previously_selected"

        fun showDialog(
            fragmentManager: FragmentManager,
            arrayResourceId: Int,
            previouslySelected: String?,
            inputId: Int? = null
        ) {
            val dialog = SimpleSelectionDialogFragment()
            val arguments = Bundle().apply {
                putString(BUNDLE_PREVIOUSLY_SELECTED, previouslySelected)
                putInt(BUNDLE_ARRAY_USED, arrayResourceId)
                // A Bundle int cannot hold null, so -1 marks a missing input id.
                putInt(BUNDLE_INPUT_ID, inputId ?: -1)
                putSerializable(BUNDLE_TYPE, SimpleSelectionDialogFragment.Type.DEFAULT)
            }
            dialog.arguments = arguments
            // Shown under the tag "TAG_CURRENCY" on the given FragmentManager.
            dialog.show(fragmentManager, "TAG_CURRENCY")
        }

        fun newInstance(
            arrayResourceId: Int,
            previouslySelected: String?,
            inputId: Int? = null,
            type: SimpleSelectionDialogFragment.Type
        ): SimpleSelectionDialogFragment {
            // Builds the same arguments as showDialog but with the caller's Type; the caller must
            // show or attach the returned dialog itself.
            val dialog = SimpleSelectionDialogFragment()
            val arguments = Bundle().apply {
                putString(BUNDLE_PREVIOUSLY_SELECTED, previouslySelected)
                putInt(BUNDLE_ARRAY_USED, arrayResourceId)
                putInt(BUNDLE_INPUT_ID, inputId ?: -1)
                putSerializable(BUNDLE_TYPE, type)
            }
            dialog.arguments = arguments
            return dialog
        }
    }
}
