/*
 * Holds one receipt mapped by Gson, with the JSON keys imageUrl and thumbnailUrl landing in url
 * and thumbnail, and is declared Serializable along with its nested Report.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Receipt(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("imageUrl") var url: String? = null,
        @SerializedName("thumbnailUrl") var thumbnail: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("createdDate") var createdDate: String? = null,
        @SerializedName("report") val report: Report? = null,
        @SerializedName("originalFilename") val originalFilename: String? = null,
        @Expose(deserialize = false, serialize = false) var parsedDate: String? = null) : Serializable
