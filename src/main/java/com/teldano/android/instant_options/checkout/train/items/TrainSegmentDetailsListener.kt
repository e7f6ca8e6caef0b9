/*
 * Callback that opens the full details of a tapped segment item.
 */
package com.teldano.android.instant_options.checkout.train.items

interface TrainSegmentDetailsListener {
    fun showTrainSegmentDetails(item: TrainSegmentDetailsItem)
}
