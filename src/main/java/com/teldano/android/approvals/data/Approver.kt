/*
 * Carries one approver's identity and contact details, filled by Gson from the JSON keys named in
 * each annotation.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only middleName and phoneNumber are nullable; Serializable allows Java serialization of
 * instances.
 */
data class Approver(
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("login")
    val login: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("fullName")
    val fullName: String
) : Serializable
