/*
 * Card list response: nullable cards plus a non-null payment guideline string.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class ProxyCardList(
    @SerializedName("cards") val cards: List<ProxyCard>?,
    @SerializedName("paymentGuideline") val paymentGuide: String
)
