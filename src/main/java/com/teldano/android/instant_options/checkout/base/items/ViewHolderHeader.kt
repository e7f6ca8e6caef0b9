/*
 * View holder for a header row that keeps the back button found in its layout.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderHeader(val view: View) : RecyclerView.ViewHolder(view) {
    val backButton: ImageView = view.findViewById(R.id.back_from_summary)
}
