/*
 * Callbacks that a PaymentOptionItem sends for cvv edits and change-card taps.
 */
package com.teldano.android.instant_options.checkout.base.items

interface PaymentOptionItemListener {
    fun cvvChanged(cvv: String, item: PaymentOptionItem)
    fun changeCard(item: PaymentOptionItem)
}
