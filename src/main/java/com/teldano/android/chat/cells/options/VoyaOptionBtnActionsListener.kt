package com.teldano.android.chat.cells.options

import com.teldano.android.data.models.InstantOptions

interface VoyaOptionBtnActionsListener {
    fun onSelectClicked(selectedId: Int, siblingIds: MutableList<Int>)
    /**
     * passengers is null when no task trace is parsed from the model, and taskId may be null.
     */
    fun onConfirmClicked(optionId: Int, taskId: Int?, needsApproval: Boolean, passengers: MutableList<InstantOptions.Travelers>?)
    fun onRetryClicked(optionId: Int)
}
