/*
 * Describes one checkout row: the adapter calls createViewHolder once per position, then
 * bindViewHolder with the presenter as listener.
 */
package com.teldano.android.instant_options.checkout.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface Item {

    fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context)
}
