/*
 * Presents the extended options screen: it loads an approval summary for the travelers through the
 * repository, shows the distinct approver names and the message on the view, and records whether
 * approval was triggered. That flag is set only by the success or error path of getApprovers. It
 * gates the approval requirement that showCheckoutPage passes to the view, so getApprovers should
 * finish before checkout for approval to apply. Subscriptions go into the shared composite
 * disposable, which removeAll hands to the common cleanup.
 */
package com.teldano.android.chat.cells.options.extended.base

import com.google.gson.Gson
import com.teldano.android.base.Base64Wrapper
import com.teldano.android.base.UrlDecoderWrapper
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.chat.SystemLanguage
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.base.SelectFlowPresenter
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.remote.VoyaService
import io.reactivex.disposables.CompositeDisposable
import java.util.HashSet
import java.util.Locale

/**
 * Extends the shared select-flow presenter and passes every constructor dependency to it; the
 * composite disposable defaults to a fresh instance when none is given.
 */
class ExtendedOptionsPresenter constructor(override val repository: DataSource,
                                        view: ExtendedOptionsContact.View,
                                        gson: Gson,
                                        locale: Locale,
                                        mUrlDecoder: UrlDecoderWrapper,
                                        mBase64: Base64Wrapper,
                                        override val schedulerProvider: BaseSchedulerProvider,
                                        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : SelectFlowPresenter<ExtendedOptionsContact.Presenter, ExtendedOptionsContact.View>(
        repository, view, gson, locale, mUrlDecoder, mBase64, schedulerProvider, mCompositeDisposable), ExtendedOptionsContact.Presenter {

        /**
         * Re-declared with the narrower view type so this presenter can call displayApprovers and
         * the extended showCheckoutPage.
         */
        override val view: ExtendedOptionsContact.View = view

        /**
         * Stays false until an approval summary or a summary error arrives, so a checkout opened
         * before then never asks for approval.
         */
        private var approvalProcessTriggered: Boolean = false

        init {
            // Registers itself on the view at construction; subscribe registers it again.
            view.setPresenter(this)
        }

        override fun getApprovers(travelerIds: List<Long>, approvalNeeded: Boolean) {

            // The request runs on the io scheduler and delivers its result on the ui scheduler, so
            // the view calls below are made from the ui scheduler.
            val observer = repository.getApprovalSummary(travelerIds, approvalNeeded)
                    .observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.io())
                    .subscribeWith(object : SingleObserverWrapper<VoyaService.ApprovalSummary, ExtendedOptionsContact.Presenter>(view) {
                        override fun onSuccess(approvalSummary: VoyaService.ApprovalSummary) {
                            // A success overwrites the flag with the server's value, which can
                            // turn it false after an earlier error had set it true.
                            approvalProcessTriggered = approvalSummary.approvalProcessTriggered
                            // One line per approver, skipping repeated names
                            val withoutDuplicates = approvalSummary.approverList?.let {

                                val distinctToOneMap = HashSet<String>()
                                val removedDuplicates = arrayListOf<VoyaService.Approvers>()
                                for (approvers in it) {
                                    // HashSet.add returns false for a name already seen, so the
                                    // first approver with each name keeps its place; names A, B, A
                                    // give A and B on separate lines.
                                    if (distinctToOneMap.add(approvers.fullName)) {
                                        removedDuplicates.add(approvers)
                                    }
                                }
                                removedDuplicates.joinToString("\n") { o -> o.fullName }
                            }

                            // A null approver list is shown as an empty string.
                            this@ExtendedOptionsPresenter.view.displayApprovers(withoutDuplicates ?: "", approvalSummary.message)
                        }


                        // On error approval falls back to the caller's needsApproval flag, and the
                        // error is passed on to the default handling.
                        override fun handleError(e: Throwable): Boolean {
                            approvalProcessTriggered = true
                            return false
                        }
                    })
            // Kept in the shared composite, which removeAll passes to the common cleanup.
            mCompositeDisposable.add(observer)

        }

        override fun subscribe() {
            view.setPresenter(this)
        }

        override fun showCheckoutPage(model: Model, optionId: Int, customFields: List<TaskState.CustomField>, taskId: Int, language: SystemLanguage, needsApproval: Boolean, proxyCards: List<ProxyCard>?, passengers: List<InstantOptions.Travelers>, paymentGuide: String?, packageTravelDirective: String?) {
            // Approval is required only when both the caller and the summary ask for it;
            // needsApproval true with a summary that reported false gives false.
            this.view.showCheckoutPage(model, optionId, customFields, taskId, language, needsApproval && approvalProcessTriggered, proxyCards, passengers, paymentGuide, packageTravelDirective)
        }

        override fun removeAll() {
            Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
        }
}
