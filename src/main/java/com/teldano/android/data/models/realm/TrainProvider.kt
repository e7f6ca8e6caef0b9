package com.teldano.android.data.models.realm

import androidx.annotation.DrawableRes
import com.teldano.android.R

/**
 * Logo shown next to a train segment's supplier. The app ships one train icon and no operator
 * logos, so every supplier, named or not, gets it.
 */
object TrainProvider {

    @DrawableRes
    fun getIconFromProvider(supplier: String?): Int = R.drawable.ic_train
}
