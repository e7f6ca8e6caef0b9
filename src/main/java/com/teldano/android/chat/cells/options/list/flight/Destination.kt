/*
 * Holds a destination's code, city and country, read by Gson from the JSON keys code, city and
 * country. Any of them may be null.
 */
package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Destination(@SerializedName("code")
                  val destinationCode: String?,

                  @SerializedName("city")
                  val destinationCity: String?,

                  @SerializedName("country")
                  val destinationCountry: String?) : Serializable
