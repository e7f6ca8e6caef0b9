/*
 * Shows one label and value row in the flight checkout list. Binding ignores holders of any other
 * type.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class FlightCheckoutInfoItem(val keyResource: Int, val value: String) : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_key_value_format, parent, false)
        return ViewHolderKeyValue(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is ViewHolderKeyValue) return
        // keyResource is a string resource id, resolved at bind time against the context passed to
        // bindViewHolder.
        viewHolder.label.setText(context.getString(keyResource))
        viewHolder.value.setText(value)
    }
}
