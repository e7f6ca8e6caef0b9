/*
 * View holder that keeps the header text view TitleItem fills on bind.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderTitle(val view: View) : RecyclerView.ViewHolder(view) {
    val header = view.findViewById<TextView>(R.id.header)
}
