/*
 * Holds one text in German and English, read from the JSON keys de and en; either may be null.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Translations(
        @SerializedName("de") val de: String? = null,
        @SerializedName("en") val en: String? = null) : Serializable
