/*
 * Callbacks an option button raises on select, confirm and retry; confirm also carries whether
 * approval is needed and optional passengers.
 */
package com.teldano.android.chat.cells.options

import com.teldano.android.data.models.InstantOptions

interface VoyaOptionBtnActionsListener {
    fun onSelectClicked(selectedId: Int, siblingIds: List<Int>)
    fun onConfirmClicked(optionId: Int, taskId: Int?, needsApproval: Boolean, passengers: List<InstantOptions.Travelers>?)
    fun onRetryClicked(optionId: Int)
}
