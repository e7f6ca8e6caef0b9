/*
 * Callback receiving the new checked value and the item whose checkbox changed.
 */
package com.teldano.android.instant_options.checkout.base.items

interface PackageTravelDirectiveItemListener {
    fun packageTravelDirectiveChecked(checked:Boolean,item:PackageTravelDirectiveItem)
}
