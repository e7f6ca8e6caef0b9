/*
 * Shows one receipt's image and its attached report, and lets the user delete the receipt or build
 * a new expense from it. The fragment builds its presenter in onViewCreated and hands it the
 * Receipt taken from its arguments; the presenter then calls back into the view methods. A
 * deletion returns the expense id to the calling activity as a result, while creating an expense
 * opens report selection with the receipt.
 */
package com.teldano.android.expenses.receipts.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.receipts.all.common.DeleteReceiptsDialog
import com.teldano.android.expenses.report_selection.SelectReportActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.loadImage

class ReceiptDetailsFragment : BaseFragment<ReceiptDetailsContract.Presenter>(),
    ReceiptDetailsContract.View, DeleteReceiptsDialog.DeleteDialogListener {

    companion object {
        const val BUNDLE_DELETED_EXPENSE_ID = "deleted_expense_id"

        fun newInstance(bundle: Bundle): ReceiptDetailsFragment {
            val fragment = ReceiptDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_details_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built here directly rather than through setPresenter, so it exists only
        // once the view has been created.
        mPresenter = ReceiptDetailsPresenter(
            Injection.provideRepository(),
            this,
            Injection.provideSchedulerProvider()
        )
        // The arguments must hold a Serializable Receipt under
        // ReceiptDetailsActivity.BUNDLE_RECEIPT, or the cast fails.
        val receiptDetails: Receipt =
            arguments!!.getSerializable(ReceiptDetailsActivity.BUNDLE_RECEIPT) as Receipt
        mPresenter.storeReceipt(receiptDetails)
        view.findViewById<ImageView>(R.id.delete_expense).setOnClickListener {
            // Confirming the dialog calls onDeleteClicked, which starts the deletion in the
            // presenter.
            DeleteReceiptsDialog(
                activity!!,
                this,
                getString(R.string.are_you_sure)
            ).show()
        }
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.finish()
        }

        view.findViewById<AppCompatButton>(R.id.create_new_expense).setOnClickListener { mPresenter.createNewExpense() }
    }

    override fun onDeleteClicked() {
        mPresenter.deleteReceipt()
    }

    override fun setPresenter(presenter: ReceiptDetailsContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * status, statusTextColor and statusBackgroundColor are resource ids: status is resolved to a
     * string, and the colors are resolved through ContextCompat.getColor. A null status clears the
     * text, while a null color leaves the previous color in place.
     */
    override fun onShowAttachedReport(
        show: Boolean,
        reportName: String?,
        status: Int?,
        statusBackgroundColor: Int?,
        statusTextColor: Int?
    ) {
        view!!
            .apply {
                findViewById<View>(R.id.report_info_container).apply {
                    visibility = show.toVisibility()
                    findViewById<TextView>(R.id.report_name).apply {
                        text = reportName
                    }
                    findViewById<TextView>(R.id.report_status).apply {
                        text = status?.let { getString(it) }
                    }
                    statusTextColor?.let {
                        view!!.findViewById<View>(R.id.report_info_container)
                            .findViewById<TextView>(R.id.report_status).setTextColor(
                                ContextCompat.getColor(context!!, it)
                            )
                    }
                    statusBackgroundColor?.let {
                        view!!.findViewById<View>(R.id.report_info_container)
                            .findViewById<TextView>(R.id.report_status).setBackgroundColor(
                                ContextCompat.getColor(context!!, it)
                            )
                    }
                }
            }
    }

    /**
     * Unlike the other callbacks, this one passes a null target instead of throwing when the view
     * is missing.
     */
    override fun onDisplayReceipt(url: String) {
        loadImage(Picasso.get(), url, view?.findViewById(R.id.receipt_details))
    }

    /**
     * Setting RESULT_OK with the id under BUNDLE_DELETED_EXPENSE_ID lets the launching screen
     * learn which expense was removed, and finishing then closes the details screen.
     */
    override fun onDeleteSuccessful(expenseId: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra(BUNDLE_DELETED_EXPENSE_ID, expenseId)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    override fun onDeleteError() {
        // The toast is skipped when the fragment has no context, as after detaching.
        context?.let {
            Toast.makeText(it, R.string.default_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onShowCreateExpenseButton(show: Boolean) {
        view!!.findViewById<AppCompatButton>(R.id.create_new_expense).visibility = show.toVisibility()
    }

    /**
     * The receipt is wrapped in a one-element ArrayList, which is Serializable, under the
     * bundle_selected_expenses key.
     */
    override fun onCreateNewExpense(receipt: Receipt) {
        val params = Bundle()
        params.putSerializable(
            "bundle_selected_expenses", arrayListOf(
                receipt
            )
        )
        Navigator.navigateTo(
            context!!,
            SelectReportActivity::class.java,
            params
        )
    }
}
