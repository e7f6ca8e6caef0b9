package com.teldano.android.data

import com.google.gson.annotations.SerializedName

/**
 * One consent as the API sends and receives it. name holds a ConsentName constant name and status
 * a ConsentStatus constant name, both compared as plain strings.
 */
data class Consent(
        @SerializedName("name")
        val name: String,
        @SerializedName("status")
        val status: String
)
