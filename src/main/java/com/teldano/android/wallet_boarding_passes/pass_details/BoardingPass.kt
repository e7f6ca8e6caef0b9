/*
 * Gson-mapped boarding pass: a nullable transit type plus the header, primary, secondary,
 * auxiliary and back field lists, each filled from the JSON key of the same name.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BoardingPass (
        @SerializedName("transitType") var transitType: String?,
        @SerializedName("headerFields") var headerFields: List<Field>,
        @SerializedName("primaryFields") var primaryFields: List<Field>,
        @SerializedName("secondaryFields") var secondaryFields: List<Field>,
        @SerializedName("auxiliaryFields") var auxiliaryFields: List<Field>,
        @SerializedName("backFields") var backFields: List<Field>
) : Serializable
