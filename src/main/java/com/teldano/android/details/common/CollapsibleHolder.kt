/*
 * A RecyclerView holder with an expand arrow and an isExpanded flag that starts as true.
 */
package com.teldano.android.details.common

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

open class CollapsibleHolder(view: View) : RecyclerView.ViewHolder(view) {
    open lateinit var arrow: ImageView
    var isExpanded: Boolean = true
}
