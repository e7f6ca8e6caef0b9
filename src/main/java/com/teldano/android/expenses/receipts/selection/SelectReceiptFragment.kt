package com.teldano.android.expenses.receipts.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageContract
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageFragment
import com.teldano.android.expenses.receipts.all.page.ReceiptsPagePresenter

class SelectReceiptFragment : DialogFragment(), ReceiptsPageContract.Listener {

    /**
     * Receives the picked receipt, or null when the dialog was closed without a choice.
     */
    interface Listener {
        fun onClosedWithReceipt(selectReceiptDialog: DialogFragment, receipt: Receipt?)
    }

    lateinit var listener: SelectReceiptFragment.Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app theme with the normal style, so the dialog is laid out as a regular screen
        // rather than a small floating box.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart; the safe calls skip this when the fragment is
        // shown without a dialog.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.closeButton)
                .setOnClickListener({
                    // Unlike didSelectReceipt, this does not call dismiss itself.
                    listener.onClosedWithReceipt(this, null)
                })
        // Empty-state header and info text that the child page shows when there are no to-do
        // receipts.
        val emptyToDoTabHeader = getString(R.string.empty_to_do_receipts_tab_header)
        val emptyToDoTabInfoText = getString(R.string.empty_to_do_receipts_tab_info)
        childFragment = ReceiptsPageFragment.newInstance(
                emptyToDoTabHeader,
                emptyToDoTabInfoText)
        // context!! throws if the fragment is detached; the child must implement
        // ReceiptsPageContract.View or the cast fails.
        val presenter = ReceiptsPagePresenter(
                context!!,
                childFragment as ReceiptsPageContract.View,
                ReceiptsPagePresenter.Type.TODO,
                Injection.provideRepository(),
                Injection.provideSchedulerProvider())
        // Wires the child and its presenter both ways before the child is committed, so it has a
        // presenter when it starts.
        childFragment.setPresenter(presenter)
        presenter.setListener(this)
        // Places the child page into the R.id.childFragment container of this dialog's layout.
        childFragmentManager.beginTransaction().replace(R.id.childFragment, childFragment).commit()

    }

    override fun didSelectReceipt(receipt: Receipt,
                                  presenter: ReceiptsPageContract.Presenter) {
        listener.onClosedWithReceipt(this, receipt)
        dismiss()
    }

    companion object {
        /**
         * Factory that attaches the listener; instances built any other way have no listener until
         * one is assigned.
         */
        fun getInstance(listener: SelectReceiptFragment.Listener): SelectReceiptFragment {
            val selectReceiptFragment = SelectReceiptFragment()
            selectReceiptFragment.listener = listener
            return selectReceiptFragment

        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var childFragment: ReceiptsPageFragment
}
