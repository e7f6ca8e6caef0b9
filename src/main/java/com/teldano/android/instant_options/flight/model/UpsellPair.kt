/*
 * Pairs a required outbound key with a nullable inbound key, mapped from outboundMultiKey and
 * inboundMultiKey.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class UpsellPair(@SerializedName("outboundMultiKey") val outbound: String,
        @SerializedName("inboundMultiKey") val inbound: String?)
