/*
 * Carries a flight selection for a search session, where only the outbound id is required and
 * every other optional field defaults to null.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.TaskState

/**
 * The customFields property maps to the companyCustomFields key. Gson leaves null fields out of
 * its output unless serializeNulls is enabled, so unset optional values are omitted from the JSON.
 */
data class SelectFlight(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("searchResponseId") val searchResponseId: String,
    @SerializedName("selectedOutboundId") val selectedOutboundId: String,
    @SerializedName("selectedInboundId") val selectedInboundId: String? = null,
    @SerializedName("companyCustomFields") val customFields: List<TaskState.CustomField>? = null,
    @SerializedName("reasonForApproval") val reasonForApproval: String? = null,
    @SerializedName("cardId") val cardId: String? = null,
    @SerializedName("cvvToken") val cvvToken: String? = null
)
