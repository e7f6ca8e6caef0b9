/*
 * Holds the payment card row's views, all resolved once when the holder is built. These are the
 * card number, holder name, card type and CVC inputs, the CVC header and divider, an info label,
 * and a change-card control.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val view = view
    /**
     * Each cast throws at construction if the layout lacks the id or it has a different widget
     * type.
     */
    val cardNumber = view.findViewById(R.id.card_number) as EditText
    val cardHolderName = view.findViewById(R.id.card_holder_name) as EditText
    val cardType = view.findViewById(R.id.card_type) as EditText
    val container = view.findViewById(R.id.payment_container) as LinearLayout
    val cvv = view.findViewById(R.id.cvc) as EditText
    val cvvHeader = view.findViewById(R.id.cvcHeader) as TextView
    val cvvDivider = view.findViewById(R.id.cvcDivider) as View
    val infoLabel = view.findViewById(R.id.info_label) as TextView
    val changeCard = view.findViewById(R.id.change_card_btn) as TextView

}
