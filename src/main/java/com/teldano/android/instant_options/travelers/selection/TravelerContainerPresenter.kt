/*
 * Loads the signed-in account on the IO scheduler, maps it to the first traveler, marks it
 * compatible and hands it to the view on the UI scheduler. It then picks an info label for each
 * list of selected travelers the view reports. The account kept from that load is read by
 * checkSelectedTraveler, so getCurrentTraveler must have succeeded before any selection check. The
 * pending load is held in a CompositeDisposable, which unSubscribe disposes.
 */
package com.teldano.android.instant_options.travelers.selection

import com.teldano.android.R
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.InstantOptions.ExpressCompatibilityReason
import com.teldano.android.data.models.InstantOptions.Travelers
import com.teldano.android.data.models.realm.Authorities.ROLE_APPROVER
import com.teldano.android.sendbird.room.AccountDetails
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class TravelerContainerPresenter(val view: TravelersContainerContract.View,
                                 val repository: DataSource,
                                 val schedulerProvider: BaseSchedulerProvider,
                                 private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : TravelersContainerContract.Presenter {

    /**
     * Set only in onSuccess. Reading it before the load succeeds, or after onError, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountDetails: AccountDetails

    override fun subscribe() {}

    override fun getCurrentTraveler() {
        val firstTraveler = repository.getLocalAccountDetails()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : DisposableSingleObserver<AccountDetails>() {
                    override fun onSuccess(account: AccountDetails) {
                        accountDetails = account
                        val traveler = ObjectMapper.mapAccountDetailsToTraveler(account)
                        // The user's own account is always shown as compatible, with the
                        // COMPATIBLE reason, whatever the mapper produced.
                        traveler.isCompatible = true
                        traveler.expressCompatibilityReason = ExpressCompatibilityReason.COMPATIBLE
                        view.displayInitialTraveler(traveler)
                    }

                    override fun onError(e: Throwable) {
                        view.errorLoadingFirstUser()
                    }
                })

        // Tracked so unSubscribe can cancel a load that has not finished.
        compositeDisposable.add(firstTraveler)
    }

    override fun checkSelectedTraveler(travelers: List<Travelers>) {
        // With cards enabled, booking only for other travelers shows the PCI notice
        if (accountDetails.office?.configuration?.cardsEnabled == true) {
            // Example: cards are enabled and the list is [B], which does not contain the user's
            // id, so the PCI notice is shown. An empty list goes to the size-based labels instead.
            if (!(travelers.any { (it.id == accountDetails.id) }) && travelers.isNotEmpty()) {
                view.showApprovalInfoLabel(R.string.info_booking_for_others_pci)
            } else {
                showApprovalInfoLabel(travelers, accountDetails)
            }
        } else {
            showApprovalInfoLabel(travelers, accountDetails)
        }
    }

    private fun showApprovalInfoLabel(travelers: List<Travelers>, accountDetails: AccountDetails) {
        // Size 0 gives max_number_of_travelers. Size 1 gives info_booking_for_others only when
        // that traveler is someone else and the user lacks ROLE_APPROVER. Size 2 or more always
        // gives info_booking_for_others.
        when (travelers.size) {
            0 -> view.showApprovalInfoLabel(R.string.max_number_of_travelers)

            1 -> {
                if (travelers.first().id != accountDetails.id
                        && accountDetails.authorities?.contains(ROLE_APPROVER.role)!!.not()) {
                    view.showApprovalInfoLabel(R.string.info_booking_for_others)
                } else {
                    view.showApprovalInfoLabel(R.string.max_number_of_travelers)
                }
            }

            else -> view.showApprovalInfoLabel(R.string.info_booking_for_others)
        }
    }

    override fun unSubscribe() {
        // A disposed CompositeDisposable also disposes anything added later, so a
        // getCurrentTraveler call after this never reaches the view.
        compositeDisposable.dispose()
    }
}
