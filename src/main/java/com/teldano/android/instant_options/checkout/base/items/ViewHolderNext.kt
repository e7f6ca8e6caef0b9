/*
 * View holder that keeps the row's button, found as an AppCompatButton but exposed as a plain
 * Button.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderNext(view: View) : RecyclerView.ViewHolder(view) {
    val next: Button = view.findViewById<AppCompatButton>(R.id.hotel_request)
}
