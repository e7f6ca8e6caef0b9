/*
 * Declares the MVP contract for selecting an option: the view hands user actions to the Presenter,
 * and the Presenter answers through the View callbacks. The model and option id passed to
 * selectWidget come back in showSuccessfullySelectedWidget or showFailedToSelectWidget, so the
 * view can tell which option a result belongs to. Custom fields, passengers and language are
 * passed with each call.
 */
package com.teldano.android.chat.cells.options.base

import com.teldano.android.chat.SystemLanguage
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.TaskState

interface SelectFlowContract {
    interface Presenter : BasePresenter {
        /**
         * cardId and cvv default to null, so callers that pay without a card can leave out both.
         * approvalReason may also be null.
         */
        fun selectWidget(
            customField: List<TaskState.CustomField>,
            passengers: List<InstantOptions.Travelers>,
            approvalReason: String?,
            model: Model,
            optionId: Int,
            taskId: Int,
            language: SystemLanguage,
            acceptPackageTravelDirective: Boolean,
            cardId: Long? = null,
            cvv: String? = null
        )

        /**
         * taskId is nullable here, but showCheckoutPage needs a plain Int, so an implementation
         * must have a task id before it opens checkout.
         */
        fun onConfirmOptionClicked(
            model: Model,
            optionId: Int,
            taskId: Int?,
            needsApproval: Boolean,
            passengers: List<InstantOptions.Travelers>
        )
    }

    interface View<T> : BaseView<T> {
        fun showSuccessfullySelectedWidget(model: Model, id: Int)
        fun disableConfirmButtonFromCFDialog()
        /**
         * Gets the language along with the empty custom fields, so the view can show them in that
         * language.
         */
        fun showEmptyCustomFields(
            emptyCustomFields: List<TaskState.CustomField>,
            language: SystemLanguage
        )

        /**
         * proxyCards, paymentGuide and packageTravelDirective are nullable, so the checkout page
         * must handle each one being absent.
         */
        fun showCheckoutPage(
            model: Model,
            optionId: Int,
            customFields: List<TaskState.CustomField>,
            taskId: Int,
            language: SystemLanguage,
            needsApproval: Boolean,
            proxyCards: List<ProxyCard>?,
            passengers: List<InstantOptions.Travelers>,
            paymentGuide: String?,
            packageTravelDirective: String?
        )

        fun showFailedToSelectWidget(model: Model, id: Int)
        /**
         * errorCode is nullable, so a call may pass only a string resource id.
         */
        fun showToast(resourceId: Int, errorCode: Int?)
    }
}
