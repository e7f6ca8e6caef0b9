/*
 * Lists four consent states; EnumConverterFactory writes each by its constant name.
 */
package com.teldano.android.data

enum class ConsentStatus {
    APPROVED, DENIED, PENDING, UNDECIDED
}
