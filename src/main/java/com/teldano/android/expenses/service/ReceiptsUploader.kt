/*
 * Declares the calls that start receipt image uploads, retry failed ones and ask for upload
 * counts.
 */
package com.teldano.android.expenses.service

import android.content.Context

interface ReceiptsUploader {
    fun retryUpload(context: Context?, uploadReceiver: UploadResultReceiver)
    fun getUploadCount(context: Context?)
    fun uploadImages(context: Context?, uploadReceiver: UploadResultReceiver, filesToUpload:
    ArrayList<String>)
}
