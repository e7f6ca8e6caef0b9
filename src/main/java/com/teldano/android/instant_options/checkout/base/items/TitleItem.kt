/*
 * Section header row. It inflates a header layout into a ViewHolderTitle and, on bind, shows the
 * string resource titleRes with fixed padding.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class TitleItem(val titleRes: Int) : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_header, parent, false)
        return ViewHolderTitle(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is ViewHolderTitle) return

        // getText keeps any styling in the string resource, which getString would drop.
        viewHolder.header.text = context.getText(titleRes)
        // Padding is set on each bind, with zero on the right, so a recycled header never keeps
        // padding from elsewhere.
        viewHolder.header.setPadding(context.resources.getDimensionPixelSize(R.dimen.padding_start), context.resources.getDimensionPixelSize(R.dimen.padding_top_min), 0, context.resources.getDimensionPixelSize(R.dimen.padding_bottom))
    }
}
