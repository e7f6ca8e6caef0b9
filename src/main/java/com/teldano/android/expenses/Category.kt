/*
 * A serializable expense category read by Gson: a key, its translations and its subtypes, each
 * null when missing.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("translations")
    val translations: Translations? = null,

    @SerializedName("types")
    val types: java.util.ArrayList<CategorySubtype>? = null
): Serializable
