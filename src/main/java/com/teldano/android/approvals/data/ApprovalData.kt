/*
 * Holds one approval request: its id, type path, approval details, chosen option, the suggested
 * options left unchosen, customer name and travellers. ApprovalDataDeserializer builds it, picking
 * the concrete option class from the type path.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.InstantOptions
import java.io.Serializable

data class ApprovalData(
    @SerializedName("id") val id: Long,
    @SerializedName("typePath") val type: String,
    @SerializedName("approvalInfo") val approvalInfo: ApprovalInfo,
    @SerializedName("selectedOption") val selectedOption: TypeSelection,
    @SerializedName("suggestedNotSelectedOptions") val notSelectedOptions: List<TypeSelection>,
    @SerializedName("customerName") val customerName: String,
    @SerializedName("travellers") val travellers: List<InstantOptions.Travelers>
) : Serializable
