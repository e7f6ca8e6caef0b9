/*
 * Holds Gson-mapped models for a chat message with its sender login, and for travelers with
 * loyalty programs and express compatibility. They are nested under one sealed class that none of
 * them extends.
 */
package com.teldano.android.data.models

import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram

import java.io.Serializable
import java.util.ArrayList

sealed class InstantOptions {

    /**
     * Mirrors JSON nested three levels deep, so the sender is read as
     * messageInfoDTO.userInfo.senderLogin.
     */
    @Stable
    data class MessageInfo (
        @SerializedName(value = "messageInfoDTO" )
        var messageInfoDTO: Message
    ){
        @Stable
        data class Message(
            @SerializedName(value = "message" )
            var message: String,
            @SerializedName(value = "userInfo" )
            var userInfo: SenderLogin
        ) {
            /**
             * Nullable, so a payload without the senderLogin key leaves it null.
             */
            @Stable
            data class SenderLogin (
                @SerializedName(value = "senderLogin" )
                var senderLogin: String?
            )
        }
    }

    /**
     * Serializable so a traveler can go through Java serialization. The isCompatible property is
     * filled from the compatibleWithFirstExpressTraveller key.
     */
    @Stable
    data class Travelers(
        @SerializedName("age")
        var age: Int = 30,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("fullName")
        var fullName: String? = null,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("compatibleWithFirstExpressTraveller")
        var isCompatible: Boolean,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("birthDate")
        var birthDate: String? = null,
        @SerializedName("loyalties")
        var loyalties: ArrayList<ProfileLoyaltyProgram>? = null,
        @SerializedName("usedLoyalty")
        var usedLoyalty: String? = null,
        @SerializedName("expressCompatibilityReason")
        var expressCompatibilityReason: ExpressCompatibilityReason? = null,
        ) : Serializable

    /**
     * Gson matches these constants by name, so the JSON must carry exactly one of these three
     * strings.
     */
    @Stable
    enum class ExpressCompatibilityReason : Serializable {
        COMPATIBLE, MISMATCHING_GUIDELINES, MISMATCHING_CREDIT_CARD
    }
}
