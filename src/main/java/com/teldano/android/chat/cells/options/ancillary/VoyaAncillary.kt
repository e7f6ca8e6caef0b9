/*
 * Holds one ancillary record as Gson reads it from JSON. Each @SerializedName maps a JSON key to a
 * property, so "id" fills identifier. Every property is nullable, so a key missing from the JSON
 * leaves its property null. The nested types are also Serializable, so the whole tree can go
 * through Java serialization.
 */
package com.teldano.android.chat.cells.options.ancillary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoyaAncillary(
    @SerializedName("id") val identifier: Int?,
    @SerializedName("price") val price: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("travelOptionId") val travelOptionId: Int?,
    @SerializedName("code") val code: AncillaryCode?,
    @SerializedName("configurations") val configurations: List<AncillaryConfiguration>?
) : Serializable {

    /**
     * Holds the name in two languages, nameEn and nameDe, side by side, and the reader picks one.
     */
    data class AncillaryCode(
        @SerializedName("nameEn") val nameEn: String?,
        @SerializedName("nameDe") val nameDe: String?,
        @SerializedName("transactionType") val transactionType: String?
    ) : Serializable

    /**
     * Pairs a list of name/value fields with a list of travellers. Either list may be null rather
     * than empty, so callers must check both.
     */
    data class AncillaryConfiguration(
        @SerializedName("fields") val fields: List<AncillaryField>?,
        @SerializedName("travellers") val travellers: List<AncillaryTraveller>?
    ) : Serializable

    data class AncillaryField(
        @SerializedName("name") val name: String?,
        @SerializedName("value") val value: String?
    ) : Serializable

    data class AncillaryTraveller(
        @SerializedName("id") val identifier: Int?,
        @SerializedName("name") val name: String?
    ) : Serializable
}
