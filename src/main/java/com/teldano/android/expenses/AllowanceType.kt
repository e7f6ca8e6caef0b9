package com.teldano.android.expenses

/**
 * Enum class for allowance type
 */
enum class AllowanceType {
    /**
     * The declaration order fixes each ordinal; reordering changes ordinal() and values().
     */
    BREAKFAST,
    LUNCH,
    DINNER
}
