/*
 * Holds one reason for approval: its type, the guideline value and the actual value, all kept as
 * strings.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApprovalReason(
    @SerializedName("type") val type: String,
    @SerializedName("guidelineValue") val guidelineValue: String,
    @SerializedName("actualValue") val actualValue: String
) : Serializable
