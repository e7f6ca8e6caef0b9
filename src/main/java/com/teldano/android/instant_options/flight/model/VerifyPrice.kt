/*
 * Gson body sending the session, the search id (as searchResponseId) and the chosen UpsellPair
 * list.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class VerifyPrice(
  @SerializedName("sessionId") val sessionId: String,
  @SerializedName("searchResponseId") val searchId: String,
  @SerializedName("upsells") val upsells: List<UpsellPair>
)
