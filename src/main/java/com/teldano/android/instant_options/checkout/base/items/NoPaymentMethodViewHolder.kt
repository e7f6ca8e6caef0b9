/*
 * Holds the no-payment-method row's views, resolved once at construction: its container and the
 * add-card button.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class NoPaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val view = view
    /**
     * The cast throws if the layout lacks this id.
     */
    val container = view.findViewById(R.id.no_payment_container) as LinearLayout
    val addCard = view.findViewById(R.id.add_card) as AppCompatButton


}
