/*
 * Gson maps the JSON array under key "consents" onto consentList.
 */
package com.teldano.android.data

import com.google.gson.annotations.SerializedName

data class ConsentList(
        @SerializedName("consents")
        val consentList: List<Consent>
)
