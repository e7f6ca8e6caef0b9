package com.teldano.android.utils.country.parser

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.teldano.android.VoyaApp
import java.util.Locale

class LocalCountry(
    @SerializedName("alpha_2_code") var code: String? = null,
    @SerializedName("en_short_name") var name: String? = null
) {
    @SerializedName("nationality") var nationality: String? = null
        private set
    @SerializedName("de_nationality") var nationalityInGerman: String? = null
        private set
    @SerializedName("phoneCode") var phoneCode: String? = null

    /**
     * Stays at this sentinel until loadFlagByCode resolves an id, and is reset to it when the
     * lookup throws.
     */
    var flag: Int = INVALID_FLAG_RES

    fun loadFlagByCode(context: Context) {
        // Only the sentinel triggers a lookup, so a flag already set is never looked up again.
        if (flag != INVALID_FLAG_RES) return
        try {
            // Drawable names are lowercase ASCII, so the device locale must not be used here
            // getIdentifier answers 0 for a flag the app has no drawable for: that is no flag.
            flag = context.resources.getIdentifier(
                "flag_${code!!.lowercase(Locale.ROOT)}",
                "drawable",
                VoyaApp.applicationContext().packageName
            ).takeIf { it != 0 } ?: INVALID_FLAG_RES
        } catch (e: Exception) {
            // A null code fails the !! above and ends up here.
            e.printStackTrace()
            flag = INVALID_FLAG_RES
        }
    }

    val isValidFlagResource: Boolean
        get() = flag != INVALID_FLAG_RES

    companion object {
        private const val INVALID_FLAG_RES = -1
    }
}
