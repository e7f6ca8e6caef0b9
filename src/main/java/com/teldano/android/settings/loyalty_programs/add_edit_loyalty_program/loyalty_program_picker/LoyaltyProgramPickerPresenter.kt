/*
 * Loads the loyalty programs from the repository on the io scheduler and delivers the result on
 * the ui scheduler. It can keep only the programs whose name equals a PassengerReductionCode
 * title, and it sorts them by fullName. The view receives a map from each program to whether it is
 * the selected one, or an empty-state call when nothing is left. Each subscription is held in the
 * composite disposable so removeAll can tear it down.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.loyalty_program_picker

import com.gojuno.koptional.Optional
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.realm.PassengerReductionCode
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import io.reactivex.disposables.CompositeDisposable

class LoyaltyProgramPickerPresenter(override val repository: DataSource,
                                    val view: LoyaltyProgramPickerContract.View,
                                    override val schedulerProvider: BaseSchedulerProvider,
                                    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : LoyaltyProgramPickerContract.Presenter {

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun loadAllLoyaltyPrograms(selectedProgramId: Int, filterBahnCard: Boolean) {
        val disposable = repository.getAllLoyaltyPrograms()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<Optional<List<ProfileLoyaltyProgram>>, LoyaltyProgramPickerContract.Presenter>(view) {
                    override fun onSuccess(result: Optional<List<ProfileLoyaltyProgram>>) {
                        var loyaltyPrograms = result.toNullable()!!
                        if (filterBahnCard) {
                            // The title list is rebuilt for each program, and the comparison is
                            // exact and case-sensitive on name.
                            loyaltyPrograms = loyaltyPrograms.filter { loyaltyProgram ->
                                loyaltyProgram.name in PassengerReductionCode.values().map { it.title }
                            }.sortedBy { it.fullName }
                        } else {
                            loyaltyPrograms = loyaltyPrograms.sortedBy { it.fullName }
                        }
                        // Only a program whose id equals selectedProgramId maps to true. For
                        // example, with selectedProgramId 7, the program with id 7 maps to true
                        // and every other program maps to false. toMap keeps the sorted order.
                        val loyaltyProgramsPairs = loyaltyPrograms.map { it to (it.id == selectedProgramId) }.toMap()

                        // Emptiness is checked after filtering, so a filter that drops every
                        // program still leads to the empty state.
                        if (loyaltyPrograms.isEmpty()) {
                            view.showEmptyLoyaltyPrograms()
                        } else {
                            view.showLoyaltyProgramsSuccessfullyLoaded(loyaltyProgramsPairs)
                        }
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.showLoyaltyProgramsFailedToLoad()
                        return false
                    }
                })
        // Registering the subscription here is what lets removeAll dispose a load that is still in
        // flight.
        mCompositeDisposable.add(disposable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
