/*
 * Names two consent kinds; without @SerializedName, EnumConverterFactory writes their plain names.
 */
package com.teldano.android.data

enum class ConsentName {
    NEWSLETTER, TERMS_AND_CONDITIONS
}
