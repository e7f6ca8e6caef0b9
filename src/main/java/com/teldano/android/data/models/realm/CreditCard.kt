package com.teldano.android.data.models.realm

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A credit card stored with the traveller's profile (offices without proxy cards). The app sends
 * the full number with holder, expiry (MM-YY), CVV, Personal/Business type and the AirPlus naming
 * when it saves one; the list it gets back carries the card's uuid, company, brand type and
 * masked number. A card is deleted by its uuid alone.
 */
data class CreditCard(
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("cardholderName")
    val cardholderName: String? = null,
    @SerializedName("creditCardAirPlus")
    val creditCardAirPlus: String? = null,
    @SerializedName("creditCardCvv")
    val creditCardCvv: String? = null,
    @SerializedName("creditCardExpiryDate")
    val creditCardExpiryDate: String? = null,
    @SerializedName("creditCardType")
    val creditCardType: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("type")
    val type: String? = null
) : Serializable
