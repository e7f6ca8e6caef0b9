/*
 * Gson wrapper for a response that carries the train details under the "data" key.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName

data class TrainContainer(
    @SerializedName("data") val data: TrainData?
)
