/*
 * Maps provider names to colour resources, and falls back to black for any name that does not
 * match.
 */
package com.teldano.android.details.common

import com.teldano.android.R

enum class CarProvider(val provider: String, val resourceId: Int) {
    AVIS("Avis", R.color.colorAvis),
    HERTZ("Hertz", R.color.colorHertz),
    SIXT("Sixt", R.color.colorSixt),
    /**
     * MYDRIVE uses the SIXT colour and PRIVILEGE uses the EUROPCAR colour, so one resourceId can
     * serve two names.
     */
    MYDRIVE("MyDrive", R.color.colorSixt),
    ENTERPRISE("Enterprise", R.color.colorEnterprise),
    BUDGET("Budget", R.color.colorBudget),
    THRIFTY("Thrifty", R.color.colorThrifty),
    EUROPCAR("Europcar", R.color.colorEuropcar),
    PRIVILEGE("Privilege", R.color.colorEuropcar),
    ALAMO("Alamo", R.color.colorAlamo),
    BLACKLANE("Blacklane", R.color.colorBlacklane),
    TALIXO("Talixo", R.color.colorTalixo),
    SUNNYCARS("SunnyCars", R.color.colorSunnyCars),
    DOLLAR("Dollar", R.color.colorDollar),
    BUCHBINDER("Buchbinder", R.color.colorBuchbinder),
    FLIXBUS("Flixbus", R.color.colorFlixbus),
    DEFAULT("", android.R.color.black);

    companion object {
        /**
         * The match is exact and case-sensitive: null, or "hertz" in lower case, matches no entry
         * and returns the DEFAULT colour.
         */
        fun getProviderColor(naming: String?): Int =
            values().find { it.provider == naming }?.resourceId ?: DEFAULT.resourceId
    }
}
