/*
 * Uploads receipt image files in a started service and reports progress through a ResultReceiver
 * carried in the start intent. The companion object implements ReceiptsUploader. It turns each
 * call into a startService intent with an action extra, and onStartCommand dispatches on that
 * action. Uploads run through repository.uploadImage on the pool scheduler. Results are handled on
 * the ui scheduler, where the instance lists and the pendingUploads counter are updated. When the
 * last pending upload finishes, the service sends an error result if any file still failed, and
 * otherwise stops itself.
 */
package com.teldano.android.expenses.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Injection
import com.teldano.android.data.VoyaRepository
import com.teldano.android.expenses.Receipt
import io.reactivex.Scheduler
import io.reactivex.Single

class UploadService : Service() {

    /**
     * These are set in onCreate, which the system runs before any onStartCommand, so uploadImages
     * can rely on them.
     */
    private lateinit var repository: VoyaRepository
    private lateinit var schedulerProvider: BaseSchedulerProvider
    private lateinit var schedulerProviderPool: Scheduler

    /**
     * Files whose latest attempt failed; a later success removes the entry, and ACTION_RETRY
     * re-uploads a copy of this list.
     */
    private val filesWithUploadIssues = arrayListOf<String>()
    /**
     * Files uploaded successfully by this instance; used to skip repeat uploads and as the
     * uploaded count.
     */
    private val uploadedFiles = arrayListOf<String>()
    /**
     * Every new file accepted by ACTION_UPLOAD, used as the total in progress results.
     */
    private val totalFiles = arrayListOf<String>()
    /**
     * Holds the receiver from the last ACTION_UPLOAD; retry and get-data requests reuse it, and
     * while it is null results are dropped.
     */
    private var receiver: ResultReceiver? = null
    /**
     * Counts uploads started but not finished; uploadImages raises it and doFinally lowers it, and
     * reaching zero decides between reporting an error and stopping.
     */
    private var pendingUploads = 0

    override fun onCreate() {
        super.onCreate()
        repository = Injection.provideRepository()
        schedulerProvider = Injection.provideSchedulerProvider()
        schedulerProviderPool = schedulerProvider.pool()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action does nothing beyond returning START_NOT_STICKY.
        when (intent?.getStringExtra(BUNDLE_ACTION)) {
            ACTION_RETRY -> {
                // The copy gives uploadImages a snapshot, separate from the live list that later
                // callbacks change.
                uploadImages(ArrayList(filesWithUploadIssues))
            }
            ACTION_UPLOAD -> {
                val filesToUpload = intent.getStringArrayListExtra(BUNDLE_FILES_TO_UPLOAD) as ArrayList<String>
                receiver = intent.getParcelableExtra(BUNDLE_RESULT_RECEIVER)

                // Only files not already uploaded go ahead. For example, with uploadedFiles = [a]
                // from an earlier request and a new request of [a, b], only b is uploaded and
                // added to totalFiles, so the counts read 1 of 2 until b completes.
                val newFilesToUpload = ArrayList<String>()
                for (file in filesToUpload) {
                    if (!uploadedFiles.contains(file)) {
                        newFilesToUpload.add(file)
                    }
                }

                //keep track of the total files added to start the upload process
                totalFiles.addAll(newFilesToUpload)

                //send a successful signal back with the count of uploaded files
                if (newFilesToUpload.isEmpty()) {
                    // When every requested file is already uploaded, a progress result with a null
                    // receipt reports the current counts at once.
                    sendResultsUploadSuccessful(uploadedFiles.size, totalFiles.size, null)
                } else {
                    uploadImages(newFilesToUpload)
                }
            }
            ACTION_GET_DATA -> {
                // Reports counts only, through the receiver saved by an earlier upload request,
                // since getUploadCount sends none.
                sendQueryProgress(uploadedFiles.size, totalFiles.size)
            }
        }

        // The lists live only in this instance, so they are lost if the system kills the service,
        // which START_NOT_STICKY does not recreate just to resume.
        return START_NOT_STICKY
    }

    private fun uploadImages(filesToUpload: ArrayList<String>) {
        //subscribe to the repository to upload each file
        for (file in filesToUpload) {
            val uploadRequest: Single<Receipt> = repository.uploadImage(file)
            // subscribeOn runs the upload on the pool scheduler; observeOn moves doOnError,
            // doFinally and both subscribe callbacks onto the ui scheduler, so the lists and the
            // counter are changed from that one scheduler.
            val singleTask = uploadRequest
                    .subscribeOn(schedulerProviderPool)
                    .observeOn(schedulerProvider.ui())
            // Counted before subscribing so that each doFinally has a matching increment; for
            // example, three files raise it to 3 and the third completion brings it back to 0.
            pendingUploads++

            singleTask
                    .doOnError { _ ->
                        //keep track of the files that failed to upload
                        if (!filesWithUploadIssues.contains(file)) {
                            // Runs before the error reaches the subscriber and before doFinally,
                            // so the failure is recorded by the time the counter is checked; the
                            // contains check keeps a retried file from being listed twice.
                            filesWithUploadIssues.add(file)
                        }
                    }
                    .doFinally { ->
                        pendingUploads--
                        //report an error once every pending file has been attempted and some uploads failed
                        if (pendingUploads == 0 &&
                                filesWithUploadIssues.isNotEmpty()) {
                            // Runs after success or failure. The error is sent only when no
                            // uploads are pending and failures remain; otherwise the service
                            // stops once the last pending upload finishes.
                            sendResultsUploadError()
                        } else if (pendingUploads == 0) {
                            //stop the service from running
                            stopSelf()
                        }
                    }
                    .subscribe({ uploadedReceipt ->
                        uploadedFiles.add(file)
                        //remove the issue from the collection
                        if (filesWithUploadIssues.contains(file)) {
                            // doFinally runs after this success handler, so a retried file that
                            // now succeeds is gone before the final check; a lone retried file
                            // succeeding leaves the list empty and the service stops.
                            filesWithUploadIssues.remove(file)
                        }
                        // Each success reports running counts with its receipt, for example 2 of 3
                        // after the second file.
                        sendResultsUploadSuccessful(uploadedFiles.size, totalFiles.size, uploadedReceipt)
                    }, { _ ->
                        //failed files are already tracked in doOnError
                    })
        }
    }

    /**
     * Returning null means clients cannot bind; the service is driven only through startService
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun sendResultsUploadError() {
        // Sends no bundle, because UploadResultReceiver reads only the code to offer a retry.
        receiver?.send(RESULT_CODE_ERROR, null)
    }

    private fun sendQueryProgress(filesUploaded: Int, totalFilesToUpload: Int) {
        val bundle = Bundle()
        bundle.putInt(TOTAL_UPLOADED, filesUploaded)
        bundle.putInt(TOTAL_TO_UPLOAD, totalFilesToUpload)
        receiver?.send(RESULT_CODE_QUERY_PROGRESS, bundle)
    }

    /**
     * The receipt may be null, as in the already-uploaded case, and is serialized into the bundle
     * under UPLOADED_RECEIPT.
     */
    private fun sendResultsUploadSuccessful(filesUploaded: Int, totalFilesToUpload: Int, receipt:
    Receipt?) {
        val bundle = Bundle()
        bundle.putInt(TOTAL_UPLOADED, filesUploaded)
        bundle.putInt(TOTAL_TO_UPLOAD, totalFilesToUpload)
        bundle.putSerializable(UPLOADED_RECEIPT, receipt)
        receiver?.send(RESULT_CODE_PROGRESS, bundle)
    }

    /**
     * The companion is the ReceiptsUploader that callers use. Each method only sends an intent, so
     * repeated calls reach the same running instance and share its lists.
     */
    companion object : ReceiptsUploader {

        /**
         * These are the codes that UploadResultReceiver.onReceiveResult switches on.
         */
        const val RESULT_CODE_PROGRESS = 100
        const val RESULT_CODE_ERROR = 200
        const val RESULT_CODE_QUERY_PROGRESS = 300

        //Actions
        const val ACTION_RETRY = "action_retry"
        const val ACTION_UPLOAD = "action_upload"
        const val ACTION_GET_DATA = "action_get_data"

        /**
         * Extra keys shared by the intents built below and the bundles read by
         * UploadResultReceiver.
         */
        const val BUNDLE_ACTION = "bundle_action"
        const val BUNDLE_FILES_TO_UPLOAD = "bundle_files_to_upload"
        const val BUNDLE_RESULT_RECEIVER = "bundle_result_receiver"
        const val TOTAL_UPLOADED = "total_uploaded"
        const val TOTAL_TO_UPLOAD = "total_to_upload"
        const val UPLOADED_RECEIPT = "uploaded_receipt"

        override fun retryUpload(context: Context?, uploadReceiver: UploadResultReceiver) {
            // A null context makes the call a no-op.
            context?.let {
                val serviceIntent = Intent(it, UploadService::class.java)
                        .putExtra(BUNDLE_ACTION, ACTION_RETRY)
                        .putExtra(BUNDLE_RESULT_RECEIVER, uploadReceiver)
                context.startService(serviceIntent)
            }
        }

        override fun getUploadCount(context: Context?) {
            context?.let {
                // No receiver is attached, so the reply goes to whichever receiver the service
                // already holds.
                val serviceIntent = Intent(it, UploadService::class.java)
                        .putExtra(BUNDLE_ACTION, ACTION_GET_DATA)
                context.startService(serviceIntent)
            }
        }

        override fun uploadImages(context: Context?, uploadReceiver: UploadResultReceiver,
                         filesToUpload:
        ArrayList<String>) {
            context?.let {
                // The receiver travels in the intent as a Parcelable, and onStartCommand stores it
                // for all later results.
                val serviceIntent = Intent(it, UploadService::class.java)
                        .putExtra(BUNDLE_ACTION, ACTION_UPLOAD)
                        .putExtra(BUNDLE_FILES_TO_UPLOAD, filesToUpload)
                        .putExtra(BUNDLE_RESULT_RECEIVER, uploadReceiver)
                context.startService(serviceIntent)
            }
        }
    }
}
