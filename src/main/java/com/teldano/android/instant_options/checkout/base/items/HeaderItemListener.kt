/*
 * Callback invoked with the header item when back is tapped.
 */
package com.teldano.android.instant_options.checkout.base.items

interface HeaderItemListener {
    fun backButtonPressed(item: HeaderItem)
}
