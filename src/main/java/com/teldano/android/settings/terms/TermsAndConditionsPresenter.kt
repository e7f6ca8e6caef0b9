/*
 * Drives the consent screen: it sends the privacy policy acceptance and manages an expandable
 * privacy policy section. subscribe registers the presenter with the view and starts the section
 * Collapsed. Every later state change goes through updatePrivacyPolicyState, which keeps the
 * stored state and the view in step. Touches toggle the section, fetching the policy once and
 * caching it in privacyPolicyData so later expands need no request. Both requests run on the io
 * scheduler, deliver on the ui scheduler, and are added to mCompositeDisposable.
 */
package com.teldano.android.settings.terms

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.remote.VoyaService

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

class TermsAndConditionsPresenter(
    override val repository: DataSource,
    val view: TermsAndConditionsContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    val locale: Locale = Locale.getDefault(),
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : TermsAndConditionsContract.Presenter {

    /**
     * Read by handlePrivacyPolicyTouch and storePrivacyPolicyData, so subscribe must run first or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var privacyPolicyState: TermsAndConditionsContract.PrivacyPolicyState
    /**
     * Null until the first successful load; it is never cleared, so once set every later expand
     * reuses it.
     */
    private var privacyPolicyData: PrivacyPolicyData? = null

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun unsubscribe() {
        super.unsubscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
        updatePrivacyPolicyState(TermsAndConditionsContract.PrivacyPolicyState.Collapsed)
    }

    override fun setConsent() {
        // The button stays disabled until onComplete finishes the screen or handleError re-enables
        // it.
        view.showLoadingButton()

        val completable = repository.acceptLegalAgreement(VoyaService.LegalAgreementType.PRIVACY_POLICY)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val disposable = completable.subscribeWith(object :
                CompletableObserverWrapper<TermsAndConditionsContract.Presenter>(view) {

            override fun onComplete() {
                this@TermsAndConditionsPresenter.view.showRequestSuccessful()
            }

            // On failure the button is re-enabled so the user can try again, and a generic error
            // is shown.
            override fun handleError(e: Throwable): Boolean {
                this@TermsAndConditionsPresenter.view.hideLoadingButton()
                this@TermsAndConditionsPresenter.view.showErrorMessage()
                return true
            }
        })

        mCompositeDisposable.add(disposable)
    }

    override fun handlePrivacyPolicyTouch() {
        // Collapsed expands, either from the cache or by loading; Loading and Expanded both
        // collapse. Collapsing during Loading leaves the request running.
        when (privacyPolicyState) {
            is TermsAndConditionsContract.PrivacyPolicyState.Collapsed -> {
                // First expand with no cache: show the spinner and fetch.
                if (privacyPolicyData == null) {
                    updatePrivacyPolicyState(TermsAndConditionsContract.PrivacyPolicyState.Loading)
                    loadPrivacyPolicy()
                } else {
                    val content = privacyPolicyData!!.content
                    val url = privacyPolicyData!!.url
                    val state = TermsAndConditionsContract.PrivacyPolicyState.Expanded(
                        content,
                        url
                    )

                    updatePrivacyPolicyState(state)
                }
            }
            is TermsAndConditionsContract.PrivacyPolicyState.Loading -> {
                updatePrivacyPolicyState(TermsAndConditionsContract.PrivacyPolicyState.Collapsed)
            }
            is TermsAndConditionsContract.PrivacyPolicyState.Expanded -> {
                updatePrivacyPolicyState(TermsAndConditionsContract.PrivacyPolicyState.Collapsed)
            }
        }
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    private fun updatePrivacyPolicyState(privacyPolicyState: TermsAndConditionsContract.PrivacyPolicyState) {
        this.privacyPolicyState = privacyPolicyState
        view.setPrivacyPolicyState(privacyPolicyState)
    }

    private fun storePrivacyPolicyData(content: String, url: String) {
        privacyPolicyData = PrivacyPolicyData(content, url)

        // We may not yet be in the selected state, when backend returns with the content and url
        // of the privacy policy. In that case we simply keep this data in cache until the user
        // taps the privacy policy button and avoiding backend requests if the user just presses
        // toggles.
        if (privacyPolicyState != TermsAndConditionsContract.PrivacyPolicyState.Collapsed) {
            // Example: a tap gives Loading, a second tap gives Collapsed, then the response
            // arrives. The data is cached but the view stays collapsed, and the next tap expands
            // at once from the cache.
            updatePrivacyPolicyState(
                TermsAndConditionsContract.PrivacyPolicyState.Expanded(
                    content,
                    url
                )
            )
        }
    }

    private fun loadPrivacyPolicy() {
        val disposable = repository.getLegalAgreements(VoyaService.LegalAgreementType.PRIVACY_POLICY)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ list ->
                val data = list.find {
                    it.type == VoyaService.LegalAgreementType.PRIVACY_POLICY
                }
                // A response without a PRIVACY_POLICY entry is handled like a failed request: back
                // to Collapsed with a generic error.
                if (data == null) {
                    updatePrivacyPolicyState(
                        TermsAndConditionsContract.PrivacyPolicyState.Collapsed
                    )
                    view.showErrorMessage()
                    return@subscribe
                }
                // Only the language code is checked: a de-AT locale gets the German content and
                // url, while fr-FR or en-US get the English ones.
                val isGerman = locale.language == "de"
                val content =
                    if (isGerman) data.contentDe else data.contentEn
                val url =
                    if (isGerman) data.urlDe else data.urlEn
                storePrivacyPolicyData(content, url)
            }, { _ ->
                updatePrivacyPolicyState(
                    TermsAndConditionsContract.PrivacyPolicyState.Collapsed
                )
                view.showErrorMessage()
            })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Holds the content and url already chosen for the locale in loadPrivacyPolicy.
     */
    private data class PrivacyPolicyData(
        val content: String,
        val url: String
    )
}
