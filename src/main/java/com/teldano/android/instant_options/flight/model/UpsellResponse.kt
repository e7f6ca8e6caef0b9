/*
 * Common shape of an upsell fare offer that Gson-mapped subclasses fill in, plus four mutable
 * flags that tracking code can set after parsing.
 */
package com.teldano.android.instant_options.flight.model

import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable

abstract class UpsellResponse : Serializable {
  abstract val outboundUpsellKey: String
  /**
   * Nullable here, though YpsilonUpsellResponse narrows it to a non-null String.
   */
  abstract val inboundUpsellKey: String?
  abstract val fareClass: String
  abstract val price: UpsellPrice?
  abstract val flightLabels: FlightLabels
  abstract val approvalReasons: List<ApprovalReason>?
  abstract var approvalNeeded: Boolean

  var isDownloading: Boolean = false
  var isDownloaded: Boolean = false
  var isError: Boolean = false
  var isExpanded: Boolean = false
}
