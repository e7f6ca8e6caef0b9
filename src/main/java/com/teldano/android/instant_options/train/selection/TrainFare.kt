package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable

data class TrainFare(
    @SerializedName("fareRef")
    var fareReference: FareReference? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("cancellationInfo")
    var cancellationInfo: CancellationInfo? = null,
    @SerializedName("segments")
    var fareSegments: List<FareSegment?>? = null,
    @SerializedName("compatibleFareIds")
    var compatibleFareIds: List<String>? = null,
    @SerializedName("sequenceNumber")
    var sequenceNumber: String? = null,
    @SerializedName("fareId")
    var fareId: String? = null,
    @SerializedName("approvalReasons")
    var approvalReason: List<ApprovalReason>? = null,
    @SerializedName("externalReference")
    var externalReference: String? = null,
    @SerializedName("clazz")
    var trainClass: String? = null,
    @SerializedName("direction")
    var direction: String? = null,
    @SerializedName("rit")
    var rit: String? = null,
    @SerializedName("ticketFromDeparture")
    var ticketFromDeparture: String? = null,
    @SerializedName("railTicketIncluded")
    var railTicketIncluded: String? = null,
    @SerializedName("bookingSystem")
    var bookingSystem: String? = null,
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("supplierCodeFrom")
    var supplierCodeFrom: String? = null,
    @SerializedName("to")
    var to: String? = null,
    @SerializedName("supplierCodeTo")
    var supplierCodeTo: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("stops")
    var stops: Int? = null,
    @SerializedName("fareTotal")
    var fareTotal: Float? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("approvalNeeded")
    var approvalNeeded: Boolean? = false,
    var isSelected: Boolean = false
) : Serializable {
    // Builds a placeholder fare for one direction with empty, non-null values, with 0 stops and a
    // 0f total. The arguments are positional and must follow the primary constructor's order.
    // Because this is a data class, two placeholders with the same direction compare equal.
    constructor(direction: String) : this(
        FareReference("", ""),//fare reference
        "",//title
        CancellationInfo("", CancellationSubInfo(null, 0f), arrayListOf(), arrayListOf()),//cancellation info
        listOf(),                                      //fare Segments
        listOf(),                                      //compatible Fare ids
        "",//sequence number
        "",//fare id
        listOf(),                                      //approval Reason
        "",//external Reference
        "",//train Class
        direction,//direction
        "",//rit
        "",//TicketFroDeparture
        "",//RailTicketIncluded
        "",//bookingSystem
        "",//from
        "",//SupplierCodeFrom
        "",//To
        "",//SupplierCodeTo
        "",//Status
        "",//Duration
        0,//stops
        0f,//fare Total
        "",//currency
        false,//approval Needed
        false//isSelected
    )

    // Same placeholder, except approvalNeeded is taken from the caller. isSelected always starts
    // false.
    constructor(direction: String, approvalNeeded: Boolean) : this(
        FareReference("", ""),//fare reference
        "",//title
        CancellationInfo("", CancellationSubInfo(null, 0f), arrayListOf(), arrayListOf()),//cancellation info
        listOf(),                                      //fare Segments
        listOf(),                                      //compatible Fare ids
        "",//sequence number
        "",//fare id
        listOf(),                                      //approval Reason
        "",//external Reference
        "",//train Class
        direction,//direction
        "",//rit
        "",//TicketFroDeparture
        "",//RailTicketIncluded
        "",//bookingSystem
        "",//from
        "",//SupplierCodeFrom
        "",//To
        "",//SupplierCodeTo
        "",//Status
        "",//Duration
        0,//stops
        0f,//fare Total
        "",//currency
        approvalNeeded,//approval Needed
        false//isSelected

    )
}
