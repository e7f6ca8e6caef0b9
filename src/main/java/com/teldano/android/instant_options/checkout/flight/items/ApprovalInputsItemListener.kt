/*
 * Callbacks that ApprovalInputsItem fires after each edit, passing the new value and the item that
 * changed.
 */
package com.teldano.android.instant_options.checkout.flight.items

import com.teldano.android.data.models.TaskState

interface ApprovalInputsItemListener {
    fun approvalReasonChanged(approvalReason: String, item: ApprovalInputsItem)
    fun customFieldChanged(customField: TaskState.CustomField, item: ApprovalInputsItem)
}
