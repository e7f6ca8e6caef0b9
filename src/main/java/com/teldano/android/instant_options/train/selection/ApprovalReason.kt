/*
 * Holds one approval reason parsed by Gson, pairing a guideline value with the actual value, both
 * as text.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this class does not implement Serializable.
 */
data class ApprovalReason(
    @SerializedName("type")
    val type: String,
    @SerializedName("guidelineValue")
    val guidelineValue: String,
    @SerializedName("actualValue")
    val actualValue: String
)
