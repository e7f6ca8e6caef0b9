/*
 * Renders the checkout's confirm button. The button is at full opacity when enabled and dimmed to
 * 0.4 when not, and taps are forwarded to a ConfirmButtonItemListener.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class ConfirmButtonItem(val enabled: Boolean) : Item {


    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_hotel_next, parent, false)
        return ViewHolderNext(view)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        listener: Any,
        context: Context
    ) {
        if (viewHolder !is ViewHolderNext) return

        // The alpha is the visual cue for the disabled state; the two flags below carry the same
        // enabled value.
        viewHolder.next.alpha = if (enabled) 1f else 0.4f
        viewHolder.next.isEnabled = enabled
        viewHolder.next.isClickable = enabled

        viewHolder.next.setOnClickListener {
            // Because listener is typed Any, confirm is only called when it implements the
            // interface, and it receives this item.
            if (listener is ConfirmButtonItemListener) listener.confirm(this)
        }
    }


}
