/*
 * Holds the checkbox and terms label of the terms row. TrainTermsItem clears and resets the
 * checkbox listener each time it binds this holder.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderTermsAndConditions(view: View) : RecyclerView.ViewHolder(view) {
    val accept: CheckBox = view.findViewById(R.id.accept_terms_and_conditions)
    val termsAndConditions: TextView = view.findViewById(R.id.label_terms_and_conditions)
}
