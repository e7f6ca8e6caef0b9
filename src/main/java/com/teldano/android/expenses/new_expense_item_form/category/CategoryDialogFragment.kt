/*
 * Runs a full-screen dialog where the user picks an expense subtype, connecting a presenter that
 * loads categories to a CategoryAdapter that shows them. showDialog stores any earlier selection
 * in the arguments, and onViewCreated creates the presenter and adapter before onStart subscribes
 * and loads data. The adapter enables the done button through onCategorySelected. The done button
 * gives the selected subtype to the presenter, and onSelectSubcategoryAndDismiss passes the result
 * to the listener that onAttach took from the host activity.
 */
package com.teldano.android.expenses.new_expense_item_form.category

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
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategorySubtype
import com.teldano.android.expenses.new_expense_item_form.ExpenseItemContainerActivity

class CategoryDialogFragment : DialogFragment(),
                               SelectCategoryContract.View,
                               CategoryAdapter.OnCategorySelectListener {

    private lateinit var presenter: CategoryPresenter
    private lateinit var listener: OnSelectCategoryListener
    private lateinit var categoryAdapter: CategoryAdapter

    companion object {
        private const val BUNDLE_PREVIOUSLY_SELECTED = "bundle_previously_selected"

        /**
         * The earlier subtype travels as a Serializable argument, so it is kept when the fragment
         * is recreated. A null value means no preselection.
         */
        fun showDialog(fragmentManager: FragmentManager, previouslySelected: CategorySubtype?) {
            val dialog = CategoryDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_PREVIOUSLY_SELECTED, previouslySelected)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "TAG_CATEGORY")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title-less light theme, together with the layout set in onStart, makes the dialog
        // look like a full screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onStart() {
        super.onStart()
        // Make the dialog fill the screen
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
        // The presenter is created in onViewCreated, which runs before onStart, so the lateinit
        // property is set by this point.
        presenter.subscribe(this)
        // addAll appends rows, so categories are requested only while the adapter is still empty.
        // This stops a stop/start cycle from adding every category twice.
        if (categoryAdapter.itemCount == 0) {
            presenter.getCategories()
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with subscribe in onStart, so the presenter is only connected while the
        // dialog is started.
        presenter.unsubscribe()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is not the activity itself but the activity's fragment property. If
            // either cast fails, a ClassCastException with a clearer message is thrown.
            listener = (activity as ExpenseItemContainerActivity).fragment as OnSelectCategoryListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnCategorySelectionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_category, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = CategoryPresenter(Injection.provideRepository(),
                                      this,
                                      Injection.provideSchedulerProvider())

        requireView().findViewById<TextView>(R.id.dialog_label_header).text =
                getString(R.string.select_category)

        setupCategoryList(
                arguments?.getSerializable(BUNDLE_PREVIOUSLY_SELECTED) as CategorySubtype?)

        requireView().findViewById<AppCompatButton>(R.id.done_selection).setOnClickListener {
            // Nothing happens when no subtype is selected.
            categoryAdapter.selectedCategory?.let(presenter::selectCategory)
        }

        requireView().findViewById<ImageView>(R.id.category_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onSelectSubcategoryAndDismiss(subtype: CategorySubtype,
                                               categories: ArrayList<Category>) {
        // The dialog is dismissed before the result is sent on. The result is the adapter's
        // current selection, not the subtype argument, and the !! throws if nothing is selected.
        dismiss()

        val selectedCategory = categoryAdapter.selectedCategory
        listener.onSelectCategory(selectedCategory!!, categories)
    }

    private fun setupCategoryList(previouslySelected: CategorySubtype?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.category_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration =
                DividerItemDecoration(recyclerView.context,
                                      DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(),
                                                                    R.drawable.divider)!!)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The adapter starts empty. The earlier selection is only applied when onDisplayCategories
        // calls addAll.
        categoryAdapter = CategoryAdapter(requireContext(), arrayListOf(), previouslySelected, this)
        recyclerView.adapter = categoryAdapter
    }

    override fun onDisplayCategories(categories: ArrayList<Category>) {
        categoryAdapter.addAll(categories)
    }

    override fun onDisplayLoadingIndicator(display: Boolean) {
        requireView().findViewById<View>(R.id.progress_indicator).visibility = display.toVisibility()
    }

    override fun onDisplayError(display: Boolean) {
        requireView().findViewById<View>(R.id.error_view).visibility = display.toVisibility()
        // The retry listener is set again on every call, and it simply asks the presenter for
        // categories again.
        requireView().findViewById<View>(R.id.error_view).findViewById<TextView>(R.id.retry)
                .setOnClickListener {
                    presenter.getCategories()
                }
    }

    override fun onCategorySelected(selected: Boolean) {
        val doneButton = requireView().findViewById<AppCompatButton>(R.id.done_selection)
        // Enabled and clickable are both set from the flag. The adapter only ever passes true.
        doneButton.isEnabled = selected
        doneButton.isClickable = selected
    }

    interface OnSelectCategoryListener {
        fun onSelectCategory(category: CategorySubtype, categories: ArrayList<Category>)
    }
}
