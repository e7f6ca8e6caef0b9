/*
 * Gson-mapped pass barcode; the JSON key messageEncoding fills encoding, and only message may be
 * null.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Barcode (
        @SerializedName("message") var message: String?,
        @SerializedName("format") var format: String,
        @SerializedName("messageEncoding") var encoding: String
): Serializable
