/*
 * Concrete Gson-mapped UpsellResponse that narrows inboundUpsellKey and approvalReasons to
 * non-null types and inherits the base class's mutable flags.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable

data class YpsilonUpsellResponse(
  @SerializedName("outboundUpsellKey") override val outboundUpsellKey: String,
  @SerializedName("inboundUpsellKey") override val inboundUpsellKey: String,
  @SerializedName("fareClass") override val fareClass: String,
  @SerializedName("price") override val price: UpsellPrice?,
  @SerializedName("approvalNeeded") override var approvalNeeded: Boolean,
  @SerializedName("flightLabels") override val flightLabels: FlightLabels,
  @SerializedName("approvalReasons") override val approvalReasons: List<ApprovalReason>
) : UpsellResponse(), Serializable
