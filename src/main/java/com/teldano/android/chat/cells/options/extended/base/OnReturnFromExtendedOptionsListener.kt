/*
 * Declares a single no-argument onReturn callback for implementers.
 */
package com.teldano.android.chat.cells.options.extended.base

interface OnReturnFromExtendedOptionsListener {
    fun onReturn()
}
