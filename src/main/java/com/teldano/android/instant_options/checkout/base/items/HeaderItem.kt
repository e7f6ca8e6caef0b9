/*
 * Renders the checkout header. It carries no data, so binding only wires the back button so that
 * taps reach a HeaderItemListener.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class HeaderItem : Item{


    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.layout_checkout_header, parent, false)
        return ViewHolderHeader(view)

    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        // With any other holder type, nothing is wired and the back button does nothing.
        if(viewHolder is ViewHolderHeader){
            viewHolder.backButton.setOnClickListener {
                // If the listener doesn't implement HeaderItemListener, the tap is ignored.
                if(listener is HeaderItemListener) listener.backButtonPressed(this)
            }

        } else {
            return
        }

    }

}
