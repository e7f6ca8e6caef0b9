/*
 * Carries one segment's flight number, read by Gson from the JSON key flightNumber.
 */
package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SegmentForFlightNumber(@SerializedName("flightNumber")
                          val flightNumber: String?) : Serializable
