/*
 * Holds one airport or location record that Gson reads from JSON, and lets Android pass it between
 * components as a Parcelable or as a Java Serializable. The Parcel constructor and writeToParcel
 * must handle the nine fields in the same order, so any new field needs a matching line in both.
 */
package com.teldano.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Airport(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("cityCode")
    val cityCode: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("theOnlyAirportInCity")
    val theOnlyAirportInCity: Boolean? = null,
    @SerializedName("popularity")
    val popularity: Long? = null,
    @SerializedName("locationType")
    val locationType: String? = null
) : Parcelable, Serializable {

    /**
     * Maps each location kind to its wire string; toString and getType both return that string, so
     * ALL_AIRPORTS gives "all_airports".
     */
    enum class LocationType(private val type: String) {
        ALL_AIRPORTS("all_airports");

        override fun toString(): String {
            return type
        }

        fun getType(): String = type
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; readValue with a safe cast
     * lets a null Boolean or Long come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(cityCode)
        parcel.writeString(countryCode)
        parcel.writeValue(theOnlyAirportInCity)
        parcel.writeValue(popularity)
        parcel.writeString(locationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild Airport objects and arrays from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Airport> {
        override fun createFromParcel(parcel: Parcel): Airport {
            return Airport(parcel)
        }

        override fun newArray(size: Int): Array<Airport?> {
            return arrayOfNulls(size)
        }
    }
}
