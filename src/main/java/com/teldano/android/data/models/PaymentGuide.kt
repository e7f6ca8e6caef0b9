/*
 * Lists three payment choices that differ only by name and ordinal.
 */
package com.teldano.android.data.models

enum class PaymentGuide {
    PAYMENT_TRAVELLERS_CARD,
    PAYMENT_COMPANY_CARD,
    PAYMENT_VOYA_EXPENDITURE
}
