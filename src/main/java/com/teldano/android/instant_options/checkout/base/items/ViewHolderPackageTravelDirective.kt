/*
 * View holder that keeps the text view and checkbox of a package travel directive row, found by id
 * when the holder is created.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderPackageTravelDirective(view: View) : RecyclerView.ViewHolder(view) {
    val content = view.findViewById<TextView>(R.id.package_travel_directive_text)
    val checkbox = view.findViewById<CheckBox>(R.id.package_travel_directive_checkbox)

}
