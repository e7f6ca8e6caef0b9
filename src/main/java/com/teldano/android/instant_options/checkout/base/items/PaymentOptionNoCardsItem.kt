/*
 * Row with an add-card button that passes taps on to the listener. createViewHolder inflates its
 * layout into a NoPaymentMethodViewHolder, and bindViewHolder wires the button.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class PaymentOptionNoCardsItem : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_no_payment_methos, parent, false)
        return NoPaymentMethodViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is NoPaymentMethodViewHolder) return

        // The listener's type is checked at tap time, so a listener that does not implement
        // PaymentOptionNoCardsItemListener makes taps do nothing; a recycled row's old handler is
        // replaced.
        viewHolder.addCard.setOnClickListener {
            if (listener is PaymentOptionNoCardsItemListener) {
                listener.addCard(this)
            }
        }
    }
}
