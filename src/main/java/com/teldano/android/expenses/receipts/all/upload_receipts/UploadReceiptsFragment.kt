/*
 * Shows receipt upload progress as a bar and a count, and switches to an error state with a retry
 * action when the presenter asks. The presenter observes progress only between onResume and
 * onPause, so updates reach this view only while it is in the foreground. Each UI method looks its
 * widgets up again on every call and needs both the view and the context to exist.
 */
package com.teldano.android.expenses.receipts.all.upload_receipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment

class UploadReceiptsFragment : BaseFragment<UploadReceiptsContract.Presenter>(), UploadReceiptsContract.View {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.item_uploading_images, container, false)

    override fun onResume() {
        super.onResume()
        mPresenter.startObservingProgress()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.stopObservingProgress()
    }

    override fun setPresenter(presenter: UploadReceiptsContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Both arguments must be non-null, since they are unwrapped for the bar. For uploaded 3 and
     * totalCount 5, the text is formatted with 3 and 5, the bar's max is 5 and its progress is 3.
     * Hiding the error rows and restoring the primary tint undoes any earlier showRetryUpload.
     */
    override fun updateProgress(uploaded: Int?, totalCount: Int?) {
        view!!.findViewById<TextView>(R.id.text_progress).text = String.format(context!!.getString(R.string.scan_progress), uploaded, totalCount)
        view!!.findViewById<ProgressBar>(R.id.uploading_progress).max = totalCount!!
        view!!.findViewById<ProgressBar>(R.id.uploading_progress).progress = uploaded!!
        view!!.findViewById<TextView>(R.id.more_info).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.retry).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.uploading_progress).progressTintList = ContextCompat.getColorStateList(context!!, R.color.colorPrimary100)
    }

    override fun showRetryUpload() {
        view!!.findViewById<TextView>(R.id.text_progress).text = context!!.getString(R.string.oops)
        view!!.findViewById<TextView>(R.id.more_info).text = context!!.getString(R.string.default_error)
        view!!.findViewById<TextView>(R.id.more_info).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        // Filling the bar to its max makes the destructive tint cover the whole bar.
        view!!.findViewById<ProgressBar>(R.id.uploading_progress).progress = view!!.findViewById<ProgressBar>(R.id.uploading_progress).max
        view!!.findViewById<ProgressBar>(R.id.uploading_progress).progressTintList = ContextCompat.getColorStateList(context!!, R.color.colorDestructive100)

        // Setting the listener on each call replaces the earlier one instead of adding another.
        view!!.findViewById<TextView>(R.id.retry).setOnClickListener {
            mPresenter.retryUpload()
        }
    }
}
