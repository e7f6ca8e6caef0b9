/*
 * A serializable, Gson-mapped subtype of a Category: a key and its translations, null when absent.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategorySubtype(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("translations")
    val translations: Translations? = null
): Serializable
