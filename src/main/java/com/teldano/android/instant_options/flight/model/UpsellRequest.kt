/*
 * Gson request body identifying the session, the search (sent as searchResponseId) and the
 * outbound leg.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class UpsellRequest(
  @SerializedName("sessionId") val sessionId: String,
  @SerializedName("searchResponseId") val searchId: String,
  @SerializedName("outboundId") val outboundId: String,
  @SerializedName("inboundId") val inboundId: String?
)
