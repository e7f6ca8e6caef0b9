/*
 * Callback that receives the confirm button's item when tapped.
 */
package com.teldano.android.instant_options.checkout.base.items

interface ConfirmButtonItemListener {
    fun confirm(item:ConfirmButtonItem)
}
