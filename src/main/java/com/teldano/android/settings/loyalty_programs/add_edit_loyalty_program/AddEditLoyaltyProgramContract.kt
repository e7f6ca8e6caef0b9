/*
 * Declares the view and presenter pair for this screen. The view reports save and remove outcomes
 * and fills in the form fields. The presenter handles save, remove, date selection and prefilling.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram

interface AddEditLoyaltyProgramContract {
    interface View : BaseView<Presenter> {
        fun showFailedToAdd()

        fun showSuccessfullyAdded(loyaltyProgram: ProfileLoyaltyProgram)

        fun showSuccessfullyRemoved()

        fun showFailedToRemove()

        fun showProgramName(pickerProgram: ProfileLoyaltyProgram)

        fun showLoyaltyNumber(number: String)

        fun showExpirationDate(date: String)

        fun showProgramNameEmpty()
    }

    interface Presenter : BasePresenter {
        /**
         * id, programId and fullName may be null, while loyaltyNumber and validity are always
         * passed as strings.
         */
        fun save(
            id: Int?,
            programId: Int?,
            fullName: String?,
            loyaltyNumber: String,
            validity: String
        )

        fun remove(id: Int)

        /**
         * The date arrives as three separate ints, but showExpirationDate gives the view a String.
         */
        fun prepareDate(year: Int, month: Int, dayOfMonth: Int)

        /**
         * Accepts null, matching the nullable program the activity passes on.
         */
        fun prepareData(profileProgram: ProfileLoyaltyProgram?)
    }
}
