package com.teldano.android.data.models.realm

/**
 * Deutsche Bahn fare reductions a traveller can hold (BahnCard). The constant's name is the code
 * sent in the loyalty check, title is the loyalty program's name in the traveller's profile, and
 * reduction the discount in percent, so the largest one wins when a traveller holds several.
 * A BahnCard is issued for first or second class; travelClass is 1 or 2 (null for FUL, the full
 * fare without any reduction).
 */
enum class PassengerReductionCode(val title: String, val travelClass: Int?, val reduction: Int) {
    FUL("Full fare", null, 0),
    BC25_FIRST("BahnCard 25", 1, 25),
    BC25_SECOND("BahnCard 25", 2, 25),
    BC50_FIRST("BahnCard 50", 1, 50),
    BC50_SECOND("BahnCard 50", 2, 50),
    BC100_FIRST("BahnCard 100", 1, 100),
    BC100_SECOND("BahnCard 100", 2, 100);

    companion object {
        /**
         * The reduction of the program named title in the given travel class (1 or 2), or null
         * when the name is no BahnCard.
         */
        fun findByTitleAndTravelClass(title: String?, travelClass: Int): PassengerReductionCode? =
            values().find { it.title == title && it.travelClass == travelClass }
    }
}
