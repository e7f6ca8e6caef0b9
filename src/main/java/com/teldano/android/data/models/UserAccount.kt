/*
 * Holds a user's account profile, which Gson maps field by field to and from the JSON keys named
 * in each SerializedName annotation.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor, and any JSON key that is absent leaves its property null.
 */
data class UserAccount (

    @SerializedName("distinction")
    var distinction: String? = null,

    @SerializedName("firstName")
    var firstName: String? = null,

    @SerializedName("middleName")
    var middleName: String? = null,

    @SerializedName("lastName")
    var lastName: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("langKey")
    var langKey: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("secondaryEmail")
    var secondaryEmail: String? = null,

    @SerializedName("secondaryEmailComment")
    var secondaryEmailComment: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("secondaryPhoneNumber")
    var secondaryPhoneNumber: String? = null,

    @SerializedName("secondaryPhoneNumberComment")
    var secondaryPhoneNumberComment: String? = null,

    @SerializedName("employeeID")
    var employeeID: String? = null,

    @SerializedName("costCenter")
    var costCenter: String? = null

) {
    companion object {
        /**
         * Gender codes are single-letter strings compared against the gender property.
         */
        const val GENDER_MALE = "M"
        const val GENDER_FEMALE = "F"
        /**
         * This cannot be const because its value is null, and its type is inferred as Nothing?.
         */
        val GENDER_DEFAULT = null
    }
}
