/*
 * Identifies a fare by two required strings, connectorUniqueId and fareId, read by Gson from
 * matching JSON keys.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FareReference(
    @SerializedName("connectorUniqueId")
    val connectorUniqueId: String,
    @SerializedName("fareId")
    val fareId: String
) : Serializable
