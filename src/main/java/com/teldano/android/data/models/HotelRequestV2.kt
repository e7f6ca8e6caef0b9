/*
 * Gson body that wraps a HotelRequest under "hotelInstantOptionsRequestDTO" with the offer id and
 * state; cardId and cvvToken default to null.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

class HotelRequestV2(

    @SerializedName("hotelInstantOptionsRequestDTO")
    var instantOptionsHotel: HotelRequest,

    @SerializedName("offerId")
    var offerId: String,

    @SerializedName("state")
    var state: String,

    @SerializedName("cardId")
    var cardId: String? = null,

    @SerializedName("cvvToken")
    var cvvToken: String? = null
)
