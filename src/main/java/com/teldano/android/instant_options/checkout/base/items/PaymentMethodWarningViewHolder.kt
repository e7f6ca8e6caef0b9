/*
 * Holds a payment warning row's view, resolving only its info label.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class PaymentMethodWarningViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val view = view
    /**
     * The cast throws if the layout lacks this id.
     */
    val infoLabel = view.findViewById(R.id.info_label) as TextView

}
