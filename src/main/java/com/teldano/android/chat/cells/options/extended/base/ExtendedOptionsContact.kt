/*
 * Pairs the option detail view, which shows approver text and an optional message, with a
 * presenter that looks up approvers for traveler ids.
 */
package com.teldano.android.chat.cells.options.extended.base

import com.teldano.android.chat.cells.options.base.SelectFlowContract

interface ExtendedOptionsContact {

    interface View : SelectFlowContract.View<Presenter> {

        fun displayApprovers(approvers: String, message : String?)
    }

    interface Presenter : SelectFlowContract.Presenter {

        fun getApprovers(travelerIds: List<Long>, approvalNeeded: Boolean)

    }

}
