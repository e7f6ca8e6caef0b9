/*
 * Describes one cancellation rule: its type, the fee in the original and the converted currency,
 * and a from/until window. Every field is nullable with an empty or zero default, so readers still
 * need null checks.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class CancellationInfo(
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("currency")
    val currency: String? = "",
    @SerializedName("convertedCurrency")
    val convertedCurrency: String? = "",
    @SerializedName("fee")
    val fee: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("convertedFee")
    val convertedFee: BigDecimal? = BigDecimal.ZERO,
    @SerializedName("from")
    val from: String? = "",
    @SerializedName("until")
    val until: String? = ""
) : Serializable
