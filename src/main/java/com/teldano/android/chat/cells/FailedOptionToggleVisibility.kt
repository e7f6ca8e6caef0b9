/*
 * Declares a single toggle for a cell's failed-option visibility.
 */
package com.teldano.android.chat.cells

interface FailedOptionToggleVisibility {
    fun toggleVisibilityFailedOption(visible: Boolean)
}
