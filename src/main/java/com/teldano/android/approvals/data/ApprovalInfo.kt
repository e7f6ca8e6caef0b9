/*
 * Holds one approval's details as Gson reads them; the two reasons and the approver may be absent,
 * and rejectReason and status can be reassigned after parsing.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApprovalInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("reasonForApproval") val approvalReason: String?,
    @SerializedName("denyReason") var rejectReason: String?,
    @SerializedName("processStartDate") val startDate: String,
    @SerializedName("lastTicketingDate") val lastTicketingDate: String,
    @SerializedName("approver") val approver: Approver?,
    @SerializedName("status") var status: String
) : Serializable
