/*
 * Holds an origin's code, city and country, read by Gson from JSON keys of the same names. All
 * default to null.
 */
package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Origin(@SerializedName("code")
                  val originCode: String? = null,

                  @SerializedName("city")
                  val originCity: String? = null,

                  @SerializedName("country")
                  val originCountry: String? = null) : Serializable
