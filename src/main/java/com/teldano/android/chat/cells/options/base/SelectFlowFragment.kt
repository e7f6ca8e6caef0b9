/*
 * Runs the selection of a chat option through a checkout dialog and shows the result in this
 * fragment's UI. showCheckoutPage marks the option PENDING in modelIdsToStatus, hides the failure
 * banner and opens CheckOutDialogFragment. Confirming passes the entered data to the presenter's
 * selectWidget, and backing out passes the option's stored status to the subclass. The presenter
 * answers through showSuccessfullySelectedWidget, which drops the option's entry, or
 * showFailedToSelectWidget, which sets it to RETRY and shows the banner. Subclasses implement the
 * three abstract hooks to update their own option buttons.
 */
package com.teldano.android.chat.cells.options.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.SystemLanguage
import com.teldano.android.chat.cells.FailedOptionToggleVisibility
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.TemporaryButtonStatus
import com.teldano.android.chat.cells.options.list.base.OptionNonBtnActions
import com.teldano.android.data.models.InstantOptions.Travelers
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.TaskState.CustomField
import com.teldano.android.details.checkout.CheckOutDialogFragment

abstract class SelectFlowFragment<T : SelectFlowContract.Presenter> : BaseFragment<T>(), SelectFlowContract.View<T>,
    FailedOptionToggleVisibility, OptionNonBtnActions {

    companion object {
        /**
         * The same tag is used each time the checkout dialog is shown in the parent fragment
         * manager.
         */
        private const val CUSTOM_FIELDS_DIALOG_TAG = "custom_fields_dialog"
    }

    /**
     * Every use goes through a safe call, so while this is null the enable, disable and dismiss
     * steps do nothing.
     */
    private var mCustomViewAlert: AlertDialog? = null

    // Temporary button status per option id, grouped by model
    protected val modelIdsToStatus: MutableMap<Model, MutableMap<Int, TemporaryButtonStatus>> = mutableMapOf()

    /**
     * This stores the presenter in the base class field, which handlePositiveButtonOnClick later
     * casts to the contract type.
     */
    override fun setPresenter(presenter: T) {
        mPresenter = presenter
    }

    override fun showCheckoutPage(
        model: Model,
        optionId: Int,
        customFields: List<CustomField>,
        taskId: Int,
        language: SystemLanguage,
        needsApproval: Boolean,
        proxyCards: List<ProxyCard>?,
        passengers: List<Travelers>,
        paymentGuide: String?,
        packageTravelDirective: String?,
    ) {
        // getOrPut creates the inner map the first time a model is seen. For example, a first
        // checkout of option 7 leaves that model's map as {7: PENDING}.
        val modelMap = modelIdsToStatus.getOrPut(model) { mutableMapOf() }
        modelMap[optionId] = TemporaryButtonStatus.PENDING
        toggleVisibilityFailedOption(visible = false)

        // The traveler pane is shown only if at least one passenger has a non-null id, so an empty
        // list hides it.
        val showTravelerSelectPane = passengers.any { it.id != null }

        val dialogFragment =
            CheckOutDialogFragment.newInstance(customFields, needsApproval, showTravelerSelectPane, proxyCards, paymentGuide, packageTravelDirective)
        dialogFragment.show(parentFragmentManager, CUSTOM_FIELDS_DIALOG_TAG)

        // The listener is set on the same instance that was just shown, and both of its callbacks
        // close over this call's arguments.
        dialogFragment.setDialogListener(object : CheckOutDialogFragment.OnCustomFieldsDialogListener {
            override fun onConfirmBooking(
                customFieldList: List<CustomField>,
                reasonOfApproval: String?,
                cardId: Long?,
                cvv: String?
            ) {
                handlePositiveButtonOnClick(
                    customFieldList,
                    passengers,
                    reasonOfApproval,
                    model,
                    optionId,
                    taskId,
                    language,
                    cardId,
                    cvv,
                    isFlightPackage = packageTravelDirective != null
                )
                // The dialog closes once the request is handed to the presenter, and the outcome
                // arrives later through the show…SelectedWidget callbacks.
                dialogFragment.dismiss()
            }

            override fun onBackPressed(checkOutDialogFragment: CheckOutDialogFragment) {
                handleNegativeButtonOnClick(model, optionId, checkOutDialogFragment)
            }
        })

    }

    /**
     * This re-enables confirming so the user can fill in the missing fields. The names are joined
     * with joinToString's default comma separator, so two fields appear as "A, B" inside the
     * cf_cf_empty text.
     */
    override fun showEmptyCustomFields(emptyCustomFields: List<CustomField>, language: SystemLanguage) {
        enableConfirmButtonFromCFDialog(true)
        
        Toast.makeText(
            requireContext(),
            resources.getString(
                R.string.cf_cf_empty,
                emptyCustomFields.map {
                    when (language) {
                        // Only GERMAN uses germanName, and every other language falls back to
                        // englishName.
                        SystemLanguage.GERMAN -> {
                            it.germanName
                        }
                        else -> {
                            it.englishName
                        }
                    }
                }.joinToString()
            ),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun disableConfirmButtonFromCFDialog() {
        enableConfirmButtonFromCFDialog(false)
    }

    /**
     * RETRY replaces the earlier PENDING value, so a later back-press hands RETRY to
     * onNegativeBtnCFAlertClicked.
     */
    override fun showFailedToSelectWidget(model: Model, optionId: Int) {
        enableConfirmButtonFromCFDialog(true)
        val modelMap = modelIdsToStatus.getOrPut(model) { mutableMapOf() }
        modelMap[optionId] = TemporaryButtonStatus.RETRY
        onFailedToSelectWidget(optionId)
        toggleVisibilityFailedOption(visible = true)
    }

    /**
     * Both flags are set together, so the positive button's enabled and clickable states always
     * match.
     */
    private fun enableConfirmButtonFromCFDialog(enableValue: Boolean) {
        val positiveButton = mCustomViewAlert?.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.isEnabled = enableValue
        positiveButton?.isClickable =
            enableValue
    }

    abstract fun onFailedToSelectWidget(optionId: Int)

    override fun showSuccessfullySelectedWidget(model: Model, optionId: Int) {

        mCustomViewAlert?.dismiss()
        // Removing the entry means a later back-press on this option passes a null status.
        modelIdsToStatus[model]?.remove(optionId)
        onSuccessfullySelectedWidget(optionId)
    }

    abstract fun onSuccessfullySelectedWidget(optionId: Int)

    /**
     * currentState is null when the option has no entry in the model's map, for example after a
     * successful selection.
     */
    abstract fun onNegativeBtnCFAlertClicked(currentState: TemporaryButtonStatus?, optionId: Int)

    /**
     * When visible is true, the banner becomes VISIBLE as the slide to translationY 0 starts. When
     * it is false, the banner slides to the dimen offset and becomes GONE only when the animation
     * ends, so it stays on screen while moving out.
     */
    override fun toggleVisibilityFailedOption(visible: Boolean) {
        if (visible) view?.findViewById<TextView>(R.id.option_failed_to_be_booked)!!.animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view?.findViewById<TextView>(R.id.option_failed_to_be_booked)!!.visibility = View.VISIBLE
                }
            }).translationY(0f)
        else {
            val end = resources.getDimension(R.dimen.option_error_start_translation_y)
            view?.findViewById<TextView>(R.id.option_failed_to_be_booked)!!.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        view?.findViewById<TextView>(R.id.option_failed_to_be_booked)!!.visibility = View.GONE
                    }
                }).translationY(end)
        }

    }

    /**
     * When errorCode is given, it is formatted into the resource string. Otherwise the plain
     * resource is shown. Neither toast appears if the fragment has no activity.
     */
    override fun showToast(resourceId: Int, errorCode: Int?) {
        errorCode?.let {
            activity?.let {
                Toast.makeText(it, String.format(getString(resourceId), errorCode), Toast.LENGTH_SHORT).show()
            }
        } ?: activity?.let {
            Toast.makeText(it, resourceId, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleNegativeButtonOnClick(
        model: Model,
        optionId: Int,
        dialogFragment: CheckOutDialogFragment,
    ) {
        // getOrPut may add an empty map for a model that has none. In that case the lookup gives a
        // null status.
        val modelMap = modelIdsToStatus.getOrPut(model) { mutableMapOf() }
        val currentState = modelMap[optionId]
        onNegativeBtnCFAlertClicked(currentState, optionId)
        dialogFragment.dismiss()
    }

    /**
     * The arguments are reordered for the presenter: isFlightPackage is passed before cardId and
     * cvv.
     */
    private fun handlePositiveButtonOnClick(
        customFields: List<CustomField>,
        passengers: List<Travelers>,
        approvalReason: String?,
        model: Model,
        optionId: Int,
        taskId: Int,
        language: SystemLanguage,
        cardId: Long? = null,
        cvv: String? = null,
        isFlightPackage: Boolean,
    ) {
        (mPresenter as SelectFlowContract.Presenter).selectWidget(
            customFields,
            passengers,
            approvalReason,
            model,
            optionId,
            taskId,
            language,
            isFlightPackage,
            cardId,
            cvv
        )
    }
}
