/*
 * Callback a PaymentOptionNoCardsItem sends, passing itself, when its add-card button is tapped.
 */
package com.teldano.android.instant_options.checkout.base.items

interface PaymentOptionNoCardsItemListener {
    fun addCard(item: PaymentOptionNoCardsItem)
}
