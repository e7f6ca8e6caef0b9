/*
 * Declares a single back-press hook for implementers to handle.
 */
package com.teldano.android.instant_options

interface BaseCallback {
    fun onBackPressed()
}
