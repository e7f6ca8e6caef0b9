/*
 * Holds a task's passengers, company custom fields and approval reason, mapped from JSON by Gson
 * and marked Serializable. Each CustomField is also Parcelable: writeToParcel writes its seven
 * properties in a fixed order, and the parcel constructor, reached through CREATOR, reads them
 * back in that same order. maxValueLength picks a field's input limit from whether it has a
 * dbiTarget.
 */
package com.teldano.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key reasonForApproval maps to the property reasonOfApproval.
 */
data class TaskState(
    @SerializedName("passengers")
    val passengers: List<InstantOptions.Travelers>?,
    @SerializedName("companyCustomFields")
    var companyCustomFields: List<CustomField>?,
    @SerializedName("reasonForApproval")
    var reasonOfApproval: String?
) : Serializable {
    /**
     * Every property is nullable and defaults to null.
     */
    data class CustomField(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("en")
        var englishName: String? = null,
        @SerializedName("de")
        var germanName: String? = null,
        @SerializedName("required")
        var isRequired: Boolean? = null,
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("dbiTarget")
        var dbiTarget: String? = null
    ) : Parcelable {

        val maxValueLength: Int
        get() {
            // Any non-null dbiTarget gives 17; a field without one allows 300.
            return if (dbiTarget != null) dbiFieldMaxLength else regularFieldMaxLength
        }

        /**
         * Builds the field directly from the given arguments.
         */
        constructor(
            id: Int,
            en: String?,
            de: String?,
            required: Boolean,
            source: String?,
            value: String?,
            dbiTarget: String?
        ) : this(
            id = id,
            englishName = en,
            germanName = de,
            isRequired = required,
            source = source,
            value = value,
            dbiTarget = dbiTarget
        )

        // dbiTarget is the last entry of the parcel
        constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The write order must match the read order in the parcel constructor. dbiTarget is
         * written last, so it survives a parcel round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // id is written with writeValue, so a null id reads back as null through readValue and
            // the as? cast.
            parcel.writeValue(id)
            parcel.writeString(englishName)
            parcel.writeString(germanName)
            // isRequired uses writeValue for the same reason, keeping null apart from false.
            parcel.writeValue(isRequired)
            parcel.writeString(source)
            parcel.writeString(value)
            parcel.writeString(dbiTarget)
        }

        /**
         * Returns 0 because the field holds only strings and boxed values.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomField> {
            /**
             * These limits live in the companion, so every field shares them.
             */
            val dbiFieldMaxLength = 17
            val regularFieldMaxLength = 300

            override fun createFromParcel(parcel: Parcel): CustomField {
                return CustomField(parcel)
            }

            /**
             * Every slot starts as null.
             */
            override fun newArray(size: Int): Array<CustomField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
