/*
 * Models one upsell offer that Gson maps from JSON and exposes through UpsellResponse. Price,
 * labels and approval data override the base members directly, while the two upsell keys and
 * fareClass are derived from flightIds and the nested fareInfo.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable

data class PassUpsellResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("cached")
    val cached: Boolean,
    @SerializedName("timestamp")
    val timestamp: Int?,
    @SerializedName("fareGroupId")
    val fareGroupId: String,
    @SerializedName("fareInfoIds")
    val fareInfoIds: List<String>,
    @SerializedName("contextToken")
    val contextToken: String,
    @SerializedName("flightIds")
    val flightIds: List<String>,
    @SerializedName("price")
    override val price: UpsellPrice?,
    @SerializedName("fareInfo")
    val fareInfo: PassUpsellFareInfo,
    @SerializedName("flightLabels")
    override val flightLabels: FlightLabels,
    @SerializedName("flightPartIds")
    val flightPartIds: List<String>,
    @SerializedName("approvalNeeded")
    override var approvalNeeded: Boolean,
    @SerializedName("approvalReasons")
    override val approvalReasons: List<ApprovalReason>,
): UpsellResponse(), Serializable {
    /**
     * Takes the first flight id; an empty flightIds list throws here.
     */
    override val outboundUpsellKey: String get() = flightIds[0]
    /**
     * With flightIds [a] this is null, and with [a, b] it is b.
     */
    override val inboundUpsellKey: String? get() = flightIds.getOrNull(1)
    /**
     * Reads through to the nested fare info instead of storing a separate copy.
     */
    override val fareClass: String get() = fareInfo.fareClass
}
