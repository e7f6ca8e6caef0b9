/*
 * Callbacks from the terms row: the checkbox toggled with its new state, or the terms label
 * tapped.
 */
package com.teldano.android.instant_options.checkout.train.items

interface TrainTermsItemListener {
    fun trainTermsChecked(isChecked: Boolean, trainTermsItem: TrainTermsItem)
    fun displayTerms(trainTermsItem: TrainTermsItem)
}
