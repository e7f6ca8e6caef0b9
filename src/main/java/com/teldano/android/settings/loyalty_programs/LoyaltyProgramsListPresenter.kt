/*
 * Loads the user's loyalty programs and drives the list view with them. Construction registers the
 * presenter with the view. Each subscribe fetches the list on the io scheduler, delivers it on the
 * ui scheduler and keeps the subscription in mCompositeDisposable. A non-empty result is shown
 * sorted by fullName, an empty one shows the empty state, and errors go to
 * GetSettingsErrorCaseHandler.
 */
package com.teldano.android.settings.loyalty_programs

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.GetSettingsErrorCaseHandler

import io.reactivex.disposables.CompositeDisposable

class LoyaltyProgramsListPresenter(override val repository: DataSource,
                                   val view: LoyaltyProgramsListContact.View,
                                   override val schedulerProvider: BaseSchedulerProvider,
                                   override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : LoyaltyProgramsListContact.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // Nothing is cached: each call fetches again and adds another disposable to the composite.
        val disposable = repository.getProfileLoyaltyPrograms()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<List<ProfileLoyaltyProgram>, LoyaltyProgramsListContact.Presenter>(view) {

                    override fun onSuccess(list: List<ProfileLoyaltyProgram>) {
                        handleSubscribeSuccessCase(list)
                    }

                    // Failures go to the shared settings error handler instead of onSuccess, so
                    // none of the list or empty-state calls run.
                    override fun handleError(e: Throwable) = GetSettingsErrorCaseHandler.handle(view, e)
                })

        mCompositeDisposable.add(disposable)
    }

    override fun addCard() {
        view.showCard()
    }

    override fun removeAll() {
        // Hands this presenter's repository, view, schedulers and disposables to the shared
        // Utils.removeAll.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    private fun handleSubscribeSuccessCase(loyaltyPrograms: List<ProfileLoyaltyProgram>) {
        if (loyaltyPrograms.isNotEmpty()) {
            // sortedBy returns a new list in ascending fullName order and leaves the received list
            // unchanged.
            view.showLoyaltyPrograms(loyaltyPrograms.sortedBy { it.fullName })
        } else {
            view.showNoLoyaltyPrograms()
        }
        // Runs after either branch, so an empty result also clears the progress bar.
        view.hideLoadingIndicator()
    }
}
