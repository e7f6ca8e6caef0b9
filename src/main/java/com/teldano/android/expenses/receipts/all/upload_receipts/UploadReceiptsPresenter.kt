/*
 * Bridges the upload service's callbacks to the progress view. It registers itself with the result
 * receiver, asks the uploader for the current count, and forwards each count, progress or failure
 * event to the view. A retry goes straight to the uploader with the same receiver, so results keep
 * arriving here while the presenter is attached.
 */
package com.teldano.android.expenses.receipts.all.upload_receipts

import android.content.Context
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.service.ReceiptsUploader
import com.teldano.android.expenses.service.UploadResultReceiver
import com.teldano.android.utils.Logger
import io.reactivex.disposables.CompositeDisposable

class UploadReceiptsPresenter(
    private val context: Context,
    private val view: UploadReceiptsContract.View,
    private val receiptsUploader: ReceiptsUploader,
    private val uploadResultReceiver: UploadResultReceiver,
    override val schedulerProvider: BaseSchedulerProvider,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable
) : UploadReceiptsContract.Presenter, UploadResultReceiver.UploadReceiverCallback {

    companion object {
        private const val TAG = "UploadReceiptsPresenter"
    }

    override fun retryUpload() {
        Logger.i(TAG, "Retrying upload")
        receiptsUploader.retryUpload(context, uploadResultReceiver)
    }

    override fun startObservingProgress() {
        Logger.i(TAG, "Starting observing progress")
        // Attaching before asking for the count registers this callback before the count is
        // requested.
        uploadResultReceiver.attach(this)
        receiptsUploader.getUploadCount(context)
    }

    override fun stopObservingProgress() {
        Logger.i(TAG, "Stopping observing progress")
        uploadResultReceiver.detach(this)
    }

    override fun onUpdateUploadCount(uploaded: Int?, totalCount: Int?, receipt: Receipt?) {
        Logger.i(TAG, "Handling update upload count")
        // The receipt argument is not passed on, so count events and progress events draw the view
        // the same way.
        view.updateProgress(uploaded, totalCount)
    }

    override fun onUpdateProgress(uploaded: Int?, totalCount: Int?) {
        Logger.i(TAG, "Handling update progress")
        view.updateProgress(uploaded, totalCount)
    }

    override fun onShowRetryUpload() {
        Logger.i(TAG, "Handling show retry upload")
        view.showRetryUpload()
    }
}
