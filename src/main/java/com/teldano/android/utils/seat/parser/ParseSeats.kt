/*
 * Declares the two directions of seat conversion: the wording to send and the wording to show.
 */
package com.teldano.android.utils.seat.parser

interface ParseSeats {
    fun getSeatToSend(seat: String): String
    fun getSeatToDisplay(seat: String): String
}
