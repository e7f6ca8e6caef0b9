/*
 * Warning row of the checkout list. It inflates a warning layout into a
 * PaymentMethodWarningViewHolder and, on bind, gives the info label's text and a warning icon the
 * same color, with the icon placed before the text. The listener passed to bindViewHolder is not
 * used.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class PaymentOptionWarningItem : Item {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_checkout_payment_warning, parent, false)
        return PaymentMethodWarningViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is PaymentMethodWarningViewHolder) return

        val warningYellowColor = Color.parseColor("#e3b100")
        with(viewHolder) {
            infoLabel.setTextColor(warningYellowColor)
            var warningIcon = context.getDrawable(R.drawable.ic_warning)
            // Wrapping through DrawableCompat lets the following setTint work on every API level
            // the compat library supports.
            warningIcon = DrawableCompat.wrap(warningIcon!!)
            DrawableCompat.setTint(warningIcon, warningYellowColor)
            // The icon keeps its intrinsic size and goes in the left slot; the other three slots
            // are cleared.
            infoLabel.setCompoundDrawablesWithIntrinsicBounds(warningIcon, null, null, null)
        }
    }
}
