package com.teldano.android.sendbird.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.teldano.android.utils.RemoteConfigService

@Entity(tableName = "account_details")
data class AccountDetails(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("login")
    var login: String? = null,
    @SerializedName("birthDate")
    var birthDate: String? = null,
    @SerializedName("nationality")
    var nationality: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("langKey")
    var langKey: String?,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("generatedPassword")
    var generatedPassword: Boolean = true,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("sendbirdConfiguration")
    var sendbirdConfiguration: ChatConfiguration?,
    @SerializedName("authorities")
    var authorities: ArrayList<String>? = null,
    @SerializedName("loyalties")
    var loyalties: ArrayList<ProfileLoyaltyProgram>? = null,
    @SerializedName("office")
    var office: Office? = null
) {
    /**
     * Returns true only when office and its configuration both exist and cardsEnabled is set. A
     * null at either level gives false instead of throwing.
     */
    fun isPCIEnabled(): Boolean {
        return office != null &&
                office!!.configuration != null &&
                office!!.configuration!!.cardsEnabled
    }

    /**
     * The PCI check runs first, so a remote config flag alone never enables this, and && skips the
     * remote lookup when PCI is off.
     */
    fun isPassEnabled(): Boolean =
        isPCIEnabled() && RemoteConfigService.boolValue(RemoteConfigService.Keys.PASS_ENABLED)

}
