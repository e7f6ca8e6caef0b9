/*
 * Collects a rejection reason and sends it through the presenter, then hands the result back to
 * the hosting activity. The task id and approval info come from the activity's intent once the
 * view exists. The send button is recoloured as the text changes, and a click passes the current
 * text to rejectOption. The presenter answers with showLoading followed by
 * onRejectOptionSuccessful or onRejectOptionError. On success the task id and denied status go
 * into the result intent and the activity finishes.
 */
package com.teldano.android.approvals.reject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.teldano.android.R
import com.teldano.android.approvals.data.Approval
import com.teldano.android.approvals.data.ApprovalInfo
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection

/**.
 *  Main fragment for the reject option
 */
class RejectOptionFragment : BaseFragment<RejectOptionContract.Presenter>(), View.OnClickListener,
    RejectOptionContract.View, TextWatcher {

    private lateinit var approvalInfo: ApprovalInfo
    /**
     * getLongExtra also defaults to 0, so a missing extra gives 0; null arises only if the
     * activity or its intent is null.
     */
    private var taskId: Long? = 0L

    override fun setPresenter(presenter: RejectOptionContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // A new presenter is built each time the view is created, with this fragment as its view;
        // its subscribe later calls setPresenter with the same instance.
        mPresenter = RejectOptionPresenter(
            Injection.provideRepository(),
            this,
            Injection.provideSchedulerProvider()
        )
        return inflater.inflate(R.layout.fragment_reject_option, container, false)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.send_reason).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.reason_text).addTextChangedListener(this)
        // Read from the activity's intent rather than fragment arguments, which the activity
        // leaves empty.
        taskId = activity?.intent?.getLongExtra(BUNDLE_TASK_ID, 0)
        approvalInfo = activity?.intent?.getSerializableExtra(BUNDLE_APPROVAL_INFO) as ApprovalInfo
    }

    override fun onClick(v: android.view.View?) {
        if (v?.id == R.id.back_button) {
            activity?.finish()
        } else if (v?.id == R.id.send_reason) {
            // The raw, untrimmed text is sent; the presenter decides whether it counts as empty.
            mPresenter.rejectOption(
                taskId!!,
                approvalInfo,
                requireView().findViewById<EditText>(R.id.reason_text).text.toString()
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // Whitespace only, such as "  ", trims to empty and gets the disabled colour. Only the
            // colour changes, so a click still reaches the presenter's own emptiness check.
            val disableButton = s.toString().trim().isEmpty()
            if (disableButton) {
                requireView().findViewById<AppCompatButton>(R.id.send_reason).setBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorDisabledButton)
                )
            } else {
                requireView().findViewById<AppCompatButton>(R.id.send_reason).setBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.colorAccent)
                )
            }
        }
    }

    override fun showRejectReasonIsMandatory() {
        activity?.let {
            Toast.makeText(it, getString(R.string.error_message_empty_reason), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
            android.view.View.VISIBLE
        // Paired with enableScreen(true) in onRejectOptionError, so a failed request leaves the
        // screen usable again.
        enableScreen(false)
    }

    override fun onRejectOptionSuccessful() {
        Bundle().apply {
            // The caller receives the task id under BUNDLE_TASK_ID and the denied status under
            // "status".
            putLong(BUNDLE_TASK_ID, taskId!!)
            putString(
                "status",
                Approval.DENIED.status
            )
        }.also {
            Intent().apply {
                putExtras(it)
            }.also { result ->
                activity?.setResult(Activity.RESULT_OK, result)
                activity?.finish()
            }
        }
    }

    override fun onRejectOptionError() {
        // The typed reason is left in place, so the user can retry by sending again.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility =
            android.view.View.GONE
        enableScreen(true)
    }

    companion object {
        const val BUNDLE_TASK_ID = "task_id"
        const val BUNDLE_APPROVAL_INFO = "approval_info"
    }
}
