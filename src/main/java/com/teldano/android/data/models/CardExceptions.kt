/*
 * Links card error codes to localized message resources, so that a failure code can become
 * user-facing text. getResourceIdText scans the entries for a matching errorCode and falls back to
 * the GENERIC_ERROR message.
 */
package com.teldano.android.data.models

import com.teldano.android.R

enum class CardExceptions(val errorCode: String, val resourceId: Int) {
    BANK_ACCOUNT_UNUSABLE(
        errorCode = "bank_account_unusable",
        resourceId = R.string.bank_account_unusable
    ),
    BANK_ACCOUNT_UNVERIFIED(
        errorCode = "bank_account_unverified",
        resourceId = R.string.bank_account_unverified
    ),
    EXPIRED_CARD(
        errorCode = "expired_date",
        resourceId = R.string.expired_date
    ),
    ACCOUNT_NUMBER_INVALID(
        errorCode = "account_number_invalid",
        resourceId = R.string.account_number_invalid
    ),
    INVALID_CVC(
        errorCode = "invalid_cvc",
        resourceId = R.string.invalid_cvc
    ),
    /**
     * Both the expiry month error and the expiry year error show the same invalid_expiry_date
     * message.
     */
    INVALID_EXPIRY_MONTH(
        errorCode = "invalid_expiry_month",
        resourceId = R.string.invalid_expiry_date
    ),
    INVALID_EXPIRY_YEAR(
        errorCode = "invalid_expiry_year",
        resourceId = R.string.invalid_expiry_date
    ),
    INVALID_NUMBER(
        errorCode = "invalid_number",
        resourceId = R.string.invalid_number
    ),
    CARD_DECLINED(
        errorCode = "card_declined",
        resourceId = R.string.card_declined
    ),
    /**
     * Incorrect and invalid codes share messages: this entry reuses invalid_cvc, just as
     * INCORRECT_NUMBER reuses invalid_number.
     */
    INCORRECT_CVC(
        errorCode = "incorrect_cvc",
        resourceId = R.string.invalid_cvc
    ),
    INCORRECT_NUMBER(
        errorCode = "incorrect_number",
        resourceId = R.string.invalid_number
    ),
    INTERNAL_ERROR(
        errorCode = "internal_error",
        resourceId = R.string.internal_error
    ),
    GENERIC_ERROR(
        errorCode = "generic_error",
        resourceId = R.string.credit_card_failed_to_save
    );

    companion object {
        /**
         * A null or unknown code returns the GENERIC_ERROR resource; for example, "card_declined"
         * gives R.string.card_declined, while "foo" gives credit_card_failed_to_save. Matching is
         * exact and case-sensitive, and if two entries share a code, the first one declared wins.
         */
        fun getResourceIdText(error: String?): Int {
            return error?.let { code ->
                values().filter {
                    it.errorCode == code
                }.takeIf {
                    it.isNotEmpty()
                }?.first()?.resourceId
            } ?: GENERIC_ERROR.resourceId
        }
    }
}
