/*
 * Drives the screen for adding, editing or deleting a loyalty program on the user's profile.
 * Values are formatted for the view, and user actions become repository calls that run on the io
 * scheduler and report back on the ui scheduler. Each subscription is kept in
 * mCompositeDisposable, and each call has one view callback for success and one for failure. Dates
 * use yearLastFormat for display and yearFirstFormat for the repository.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.utils.TimeUtils

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

class AddEditLoyaltyProgramPresenter(
        override val repository: DataSource,
        val view: AddEditLoyaltyProgramContract.View,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : AddEditLoyaltyProgramContract.Presenter {

    /**
     * Registers itself with the view at construction, so the view can call back as soon as the
     * presenter exists.
     */
    init {
        view.setPresenter(this)
    }

    override fun subscribe() {

    }

    /**
     * Calendar months are zero-based, so month 0 gives January; the time of day keeps the current
     * clock value, but only the formatted date reaches the view.
     */
    override fun prepareDate(year: Int, month: Int, dayOfMonth: Int) {
        val day = Calendar.getInstance()
        day.set(year, month, dayOfMonth)
        val date = day.time
        val dateStr = TimeUtils.yearLastFormat.format(date)
        view.showExpirationDate(dateStr)
    }

    /**
     * A null program leaves the view untouched. The name entry is rebuilt with id set to
     * programId, and a missing loyalty number is shown as an empty string. The validity is
     * converted with the two formats in the reverse order from save.
     */
    override fun prepareData(profileProgram: ProfileLoyaltyProgram?) {
        profileProgram?.let {
            val programName = ProfileLoyaltyProgram(
                    id = profileProgram.programId,
                    name = profileProgram.name,
                    fullName = profileProgram.fullName
            )
            view.showProgramName(programName)


            view.showExpirationDate(TimeUtils.formatDateStr(profileProgram.validity, TimeUtils.yearFirstFormat, TimeUtils.yearLastFormat))
            view.showLoyaltyNumber(profileProgram.loyaltyNumber ?: "")
        }
    }

    /**
     * A null programId stops here with a prompt before any request is made; otherwise a null id
     * means create and any other id means update.
     */
    override fun save(id: Int?, programId: Int?, fullName: String?, loyaltyNumber: String, validity: String) {
        if (programId == null) {
            view.showProgramNameEmpty()
            return
        }

        // Used only to report success after an update, because the update call returns no program.
        val programName = ProfileLoyaltyProgram(
                programId = programId,
                fullName = fullName,
                loyaltyNumber = loyaltyNumber,
                validity = TimeUtils.formatDateStr(validity, TimeUtils.yearLastFormat, TimeUtils.yearFirstFormat)
        )
        if (id == null) {
            // Creation returns the saved program, and that program is passed to the view.
            mCompositeDisposable.add(repository.createProfileLoyaltyProgram(VoyaService.CreateLoyalty(programId, loyaltyNumber, TimeUtils.formatDateStr(validity, TimeUtils.yearLastFormat, TimeUtils.yearFirstFormat)))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeWith(object : SingleObserverWrapper<ProfileLoyaltyProgram, AddEditLoyaltyProgramContract.Presenter>(view) {

                        override fun onSuccess(t: ProfileLoyaltyProgram) {
                            view.showSuccessfullyAdded(t)
                        }

                        override fun handleError(e: Throwable): Boolean {
                            view.showFailedToAdd()
                            return false
                        }

                    }))
        } else {

            mCompositeDisposable.add(repository.updateProfileLoyaltyProgram(ProfileLoyaltyProgram(
                    id = id,
                    programId = programId,
                    loyaltyNumber = loyaltyNumber,
                    validity = TimeUtils.formatDateStr(validity, TimeUtils.yearLastFormat, TimeUtils.yearFirstFormat)
            ))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeWith(object : CompletableObserverWrapper<AddEditLoyaltyProgramContract.Presenter>(view) {
                        override fun onComplete() {
                            view.showSuccessfullyAdded(programName)
                        }

                        override fun handleError(e: Throwable): Boolean {
                            view.showFailedToAdd()
                            return false
                        }
                    }))
        }
    }

    /**
     * Deletes by profile entry id; success and failure each map to their own view message.
     */
    override fun remove(id: Int) {
        mCompositeDisposable.add(repository.deleteProfileLoyaltyProgram(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : CompletableObserverWrapper<AddEditLoyaltyProgramContract.Presenter>(view) {

                    override fun onComplete() {
                        view.showSuccessfullyRemoved()
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.showFailedToRemove()
                        return false
                    }

                }))
    }

    /**
     * Delegates to Utils.removeAll with this presenter's repository, view, schedulers and
     * disposable container.
     */
    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
