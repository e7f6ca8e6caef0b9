/*
 * Turns a report status string into a label resource plus text and background colour resources for
 * display.
 */
package com.teldano.android.expenses

import com.teldano.android.R

enum class ReportStatus(val textResourceId: Int,
                        val textColor: Int,
                        val backgroundColor: Int) {

    DRAFT(R.string.draft, R.color.colorPrimary100, R.color.colorPrimary10),
    SUBMITTED(R.string.submitted, R.color.colorWarning100, R.color.colorWarning10),
    /**
     * TO_BE_SUBMITTED reuses the SUBMITTED label and colours, so both statuses look identical.
     */
    TO_BE_SUBMITTED(R.string.submitted, R.color.colorWarning100, R.color.colorWarning10),
    VALIDATED(R.string.validated, R.color.colorSuccess100, R.color.colorSuccess10),
    REJECTED(R.string.rejected, R.color.colorDestructive100, R.color.colorDestructive10),
    DEFAULT(R.string.not_supported, R.color.colorDestructive100, R.color.colorDestructive10);

    companion object {
        /**
         * Compares against the exact, case-sensitive constant name, so null or an unknown string
         * such as "draft" falls back to DEFAULT.
         */
        fun getReport(status: String?) = values().firstOrNull { it.name == status } ?: DEFAULT
    }
}
