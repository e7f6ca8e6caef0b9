package com.teldano.android.expenses.service

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.teldano.android.expenses.Receipt
import com.teldano.android.utils.TimeUtils
import java.lang.ref.WeakReference

/**
 * Fans service results out to every attached callback that has not been garbage collected.
 */
class UploadResultReceiver(handler: Handler?) : ResultReceiver(handler) {

    private val receivers: MutableList<WeakReference<UploadReceiverCallback>> = mutableListOf()

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        when (resultCode) {

            // A missing bundle gives null counts; a bundle lacking a key gives 0.
            UploadService.RESULT_CODE_PROGRESS -> {
                val totalUploaded = resultData?.getInt(UploadService.TOTAL_UPLOADED)
                val totalToUpload = resultData?.getInt(UploadService.TOTAL_TO_UPLOAD)
                val uploadedReceipt: Receipt? = resultData?.getSerializable(UploadService.UPLOADED_RECEIPT) as Receipt?
                uploadedReceipt?.let {
                    // Reformats createdDate from year-first form into the expense display form
                    // before callbacks see the receipt.
                    uploadedReceipt.parsedDate = TimeUtils.formatDateStr(it.createdDate,
                            TimeUtils.yearFirstFormat, TimeUtils.expenseFormat)
                }

                receivers
                        .mapNotNull {
                            // Cleared references are skipped here but stay in the list.
                            return@mapNotNull if (it.get() != null) it.get() else null
                        }
                        .forEach { receiver ->
                            receiver.onUpdateUploadCount(totalUploaded, totalToUpload, uploadedReceipt)
                        }
            }

            // The error result carries no bundle, so only the retry prompt is raised.
            UploadService.RESULT_CODE_ERROR -> {
                receivers
                        .mapNotNull {
                            return@mapNotNull if (it.get() != null) it.get() else null
                        }
                        .forEach { receiver ->
                            receiver.onShowRetryUpload()
                        }
            }

            UploadService.RESULT_CODE_QUERY_PROGRESS -> {
                val totalUploaded = resultData?.getInt(UploadService.TOTAL_UPLOADED)
                val totalToUpload = resultData?.getInt(UploadService.TOTAL_TO_UPLOAD)

                receivers
                        .mapNotNull {
                            return@mapNotNull if (it.get() != null) it.get() else null
                        }
                        .forEach { receiver ->
                            receiver.onUpdateProgress(totalUploaded, totalToUpload)
                        }
            }
        }
    }

    /**
     * Adds a {@link UploadReceiverCallback} to a list of receivers that are managed by this
     * result receiver.
     */
    fun attach(receiver: UploadReceiverCallback) {
        //add a weak reference to receiver to detect when the garbage collector has destroyed it.
        //this will prevent any memory leaks when keeping the receiver
        receivers.add(WeakReference(receiver))
    }

    /**
     * Removes a {@link UploadReceiverCallback} from the list of receivers that are managed by
     * this result receiver
     */
    fun detach(receiver: UploadReceiverCallback) {
        //remove WeakReferences from the list that contain this receiver
        receivers.removeAll {
            // Matches by equality, so attaching the same callback twice adds two entries and this
            // removes both.
            return@removeAll it.get() == receiver
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface UploadReceiverCallback {
        fun onUpdateUploadCount(uploaded: Int?, totalCount: Int?, receipt: Receipt?) {

        }

        fun onShowRetryUpload() {

        }

        fun onUpdateProgress(uploaded: Int?, totalCount: Int?) {
        }
    }
}
