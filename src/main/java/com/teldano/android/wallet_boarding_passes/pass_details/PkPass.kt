/*
 * Holds a parsed boarding pass: Gson fills airline from organizationName, and expirationDate from
 * either expirationDate or relevantDate. Properties without an annotation are read under their own
 * names, and labelMap feeds getLabel.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The suppression covers filePath, because a data class compares a ByteArray by reference, not by
 * content.
 */
@Suppress("ArrayInDataClass")
  data class PkPass(
    @SerializedName("organizationName") var airline: String?,
    @SerializedName("foregroundColor") var foregroundColor: String?,
    @SerializedName("backgroundColor") var backgroundColor: String?,
    @SerializedName("labelColor") var labelColor: String?,
    @SerializedName("boardingPass") var boardingPass: BoardingPass,
    @SerializedName("barcode") var barcode: Barcode?,
    @SerializedName("barcodes") var barcodes: List<Barcode>?,
    @SerializedName("expirationDate", alternate = ["relevantDate"]) var expirationDate: String?,
    var logo: String?,
    var labelMap: HashMap<String, String>?,
    var filePath: ByteArray,
  ) : Serializable
