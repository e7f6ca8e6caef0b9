/*
 * Names the two interim states a button can hold: pending and retry.
 */
package com.teldano.android.chat.cells.options

enum class TemporaryButtonStatus {
    PENDING,
    RETRY
}
