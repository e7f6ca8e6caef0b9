package com.teldano.android.approvals.data

import androidx.annotation.StringRes
import com.teldano.android.R

/**
 * Travel guideline types that an ApprovalReason.type can carry; each status string is identical
 * to its constant's name. APPROVAL_BUDGET is shown by the callers as a formatted maximum price, so
 * it maps to no resources here. For the other types, label names the guideline and
 * valueResources maps a guidelineValue to its display text.
 */
enum class Guidelines(
    val status: String,
    @StringRes private val label: Int?,
    private val valueResources: Map<String, Int> = emptyMap()
) {
    APPROVAL_BUDGET("APPROVAL_BUDGET", null),
    APPROVAL_ALWAYS("APPROVAL_ALWAYS", R.string.guideline_approval_always),
    APPROVAL_TRAIN_CLASS(
        "APPROVAL_TRAIN_CLASS", R.string.guideline_train_class,
        mapOf(
            "FIRST" to R.string.first_class_selection,
            "SECOND" to R.string.second_class_selection
        )
    ),
    APPROVAL_FLIGHT_CLASS(
        "APPROVAL_FLIGHT_CLASS", R.string.guideline_flight_class,
        mapOf(
            "ECONOMY" to R.string.cabin_class_economy,
            "PREMIUM_ECONOMY" to R.string.cabin_class_premium_economy,
            "BUSINESS" to R.string.cabin_class_business,
            "FIRST" to R.string.cabin_class_first
        )
    );

    companion object {
        /**
         * Returns the label and the value text resources for a guideline. An unknown type gives
         * (null, null), and an unknown value a null second half, so callers keep the text they
         * already show there.
         */
        fun getGuidelineResources(type: String, guidelineValue: String): Pair<Int?, Int?> {
            val guideline = values().firstOrNull { it.status == type } ?: return Pair(null, null)
            return Pair(guideline.label, guideline.valueResources[guidelineValue])
        }
    }
}
