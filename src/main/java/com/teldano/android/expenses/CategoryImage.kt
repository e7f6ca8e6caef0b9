/*
 * Maps expense category names to the drawable resource ids used as their icons.
 */
package com.teldano.android.expenses

import com.teldano.android.R

/**
 * Enum class for category images
 */
enum class CategoryImage (val resourceId: Int) {
    MEALS_AND_ENTERTAINMENT(R.drawable.ic_coffee),
    OFFICE_AND_POSTAGE(R.drawable.ic_folder),
    TRAVEL(R.drawable.ic_itinerary),
    OTHER(R.drawable.ic_services);

    companion object{
        /**
         * Matching on the constant name is exact and case-sensitive. "TRAVEL" gives ic_itinerary,
         * while "travel", null or an unknown name falls back to the folder icon.
         */
        fun getImage(status: String?): Int {
            var status= values().find { status == it.name }
            if(status == null){
                status = OFFICE_AND_POSTAGE
            }
            return status.resourceId
        }
    }
}
