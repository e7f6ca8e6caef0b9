/*
 * Flight details sent as a chat message. The codes are written under the JSON keys "departure" and
 * "arrival".
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

/**
 * The names and returnDate default to null. The codes, outwardDate and travellers must always be
 * given.
 */
data class MessageToChat(
    @SerializedName("departure")
    val departureCode: String,
    @SerializedName("arrival")
    val arrivalCode: String,
    @SerializedName("departureName")
    val departureName: String? = null,
    @SerializedName("arrivalName")
    val arrivalName: String? = null,
    @SerializedName("outwardDate")
    val outwardDate: MessageToChatDate,
    @SerializedName("returnDate")
    val returnDate: MessageToChatDate? = null,
    @SerializedName("travellers")
    val travellers: List<MessageTraveler>
)
