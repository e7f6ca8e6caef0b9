/*
 * Renders a message with a checkbox and keeps the checked state in the item, not the view, so the
 * state survives holder recycling. User toggles update isChecked first and are then reported to a
 * PackageTravelDirectiveItemListener.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class PackageTravelDirectiveItem(
    val message:String,
    isChecked:Boolean
) : Item {
    /**
     * Settable only inside the class, where only the checkbox callback changes it.
     */
    var isChecked = isChecked
        private set

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_package_travel_directive, parent, false)
        return ViewHolderPackageTravelDirective(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if(viewHolder !is ViewHolderPackageTravelDirective) return

        viewHolder.content.text = message
        // The previous listener is removed first. Otherwise, setting isChecked on a recycled
        // holder would fire the old item's callback and overwrite that item's state.
        viewHolder.checkbox.setOnCheckedChangeListener(null)
        viewHolder.checkbox.isChecked = isChecked

        viewHolder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked = isChecked
            if(listener is PackageTravelDirectiveItemListener)
                listener.packageTravelDirectiveChecked(isChecked,this@PackageTravelDirectiveItem)
        }


    }

}
