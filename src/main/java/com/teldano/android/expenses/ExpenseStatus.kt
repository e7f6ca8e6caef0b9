/*
 * Maps status strings to three display styles, each bundling a label string resource with text and
 * background color resources.
 */
package com.teldano.android.expenses

import com.teldano.android.R

enum class ExpenseStatus (
    private val textResourceId: Int,
    val textColor: Int,
    val backgroundColor: Int
) {
    CENTRALLY_PAID(R.string.centrally_paid, R.color.colorPrimary100, R.color.colorPrimary10),
    RECEIPT_ADDED(R.string.receipt_added, R.color.colorSuccess110, R.color.colorSuccess10),
    RECEIPT_MISSING(R.string.receipt_missing, R.color.colorDestructive100, R.color.colorDestructive10);

    fun getTextResourceId(): Int = textResourceId

    companion object {
        /**
         * Linear scan comparing exact, case-sensitive constant names: "RECEIPT_ADDED" gives
         * RECEIPT_ADDED, while "receipt_added" gives null.
         */
        fun getStatus(status: String?) : ExpenseStatus? {
            for (expenseStatus in values()) {
                if (expenseStatus.name == status) {
                    return expenseStatus
                }
            }
            // Null or unknown input returns null instead of throwing, unlike valueOf.
            return null
        }
    }
}
