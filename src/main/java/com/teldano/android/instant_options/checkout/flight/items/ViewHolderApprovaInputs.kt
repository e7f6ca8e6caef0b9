/*
 * Holds a row view and the LinearLayout for custom fields, looked up by id once at construction.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class ViewHolderApprovaInputs(val view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * Assigning to a non-null type throws at construction if the layout lacks this id.
     */
    val customFieldsContainer: LinearLayout = view.findViewById(R.id.custom_fields_container)
}
