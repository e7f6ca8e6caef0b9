package com.teldano.android.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Returns a file path for a picked file, so it can be uploaded like a camera picture. A file uri
 * gives its own path; a content uri gives the file the media store records for it, or, when there
 * is none (documents providers, newer Android versions), a copy of the content in the cache
 * directory, named as the provider names the document. Returns null when the content cannot be
 * read.
 */
fun getPathFromUri(context: Context, uri: Uri): String? {
    if (ContentResolver.SCHEME_FILE == uri.scheme) {
        return uri.path
    }
    if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
        return null
    }
    try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst()) {
                val path = cursor.getString(column)
                if (!path.isNullOrEmpty() && File(path).canRead()) {
                    return path
                }
            }
        }
    } catch (e: Exception) {
        // Providers without a data column are read through the stream below.
    }
    val input = try {
        context.contentResolver.openInputStream(uri)
    } catch (e: Exception) {
        null
    } ?: return null
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor -> cursor.takeIf { it.moveToFirst() }?.getString(0) } ?: "file"
    val copy = File(context.cacheDir, "${System.currentTimeMillis()}_$name")
    return try {
        input.use { stream ->
            FileOutputStream(copy).use { stream.copyTo(it) }
        }
        copy.absolutePath
    } catch (e: IOException) {
        null
    }
}
