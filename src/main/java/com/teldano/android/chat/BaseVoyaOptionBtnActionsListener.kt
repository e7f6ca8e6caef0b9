/*
 * Forwards option-button actions for one model to the presenter and records temporary button
 * states in a map shared with the caller. Retry and select mark the touched option PENDING in that
 * model's inner map, which is created on first use, and then hide the failed-option view. Confirm
 * goes straight to the presenter.
 */
package com.teldano.android.chat

import com.teldano.android.chat.cells.FailedOptionToggleVisibility
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.TemporaryButtonStatus
import com.teldano.android.chat.cells.options.VoyaOptionBtnActionsListener
import com.teldano.android.chat.cells.options.base.SelectFlowContract
import com.teldano.android.data.models.InstantOptions

abstract class BaseVoyaOptionBtnActionsListener(
    private val mPresenter: SelectFlowContract.Presenter,
    private val modelIdsToStatus: MutableMap<Model, MutableMap<Int, TemporaryButtonStatus>>,
    private val toggleVisibility: FailedOptionToggleVisibility
) : VoyaOptionBtnActionsListener {

    /**
     * Serves as the key into modelIdsToStatus and as the model reported to the presenter.
     */
    abstract val model: Model

    override fun onConfirmClicked(
        optionId: Int,
        taskId: Int?,
        needsApproval: Boolean,
        passengers: List<InstantOptions.Travelers>?
    ) {
        // A null passenger list is passed on as empty, so the presenter never gets null.
        mPresenter.onConfirmOptionClicked(
            model,
            optionId,
            taskId,
            needsApproval,
            passengers ?: emptyList()
        )
    }

    override fun onRetryClicked(optionId: Int) {
        modelIdsToStatus.getOrPut(model) {
            mutableMapOf()
        }[optionId] = TemporaryButtonStatus.PENDING
        toggleVisibility.toggleVisibilityFailedOption(false)
    }

    override fun onSelectClicked(selectedId: Int, siblingIds: List<Int>) {
        modelIdsToStatus.getOrPut(model) {
            mutableMapOf()
        }[selectedId] = TemporaryButtonStatus.PENDING
        // Selecting 3 with siblings [2, 4] stores 3 as PENDING and drops any status recorded for 2
        // and 4.
        siblingIds.forEach { id ->
            modelIdsToStatus[model]?.remove(id)
        }
        toggleVisibility.toggleVisibilityFailedOption(false)
    }
}
