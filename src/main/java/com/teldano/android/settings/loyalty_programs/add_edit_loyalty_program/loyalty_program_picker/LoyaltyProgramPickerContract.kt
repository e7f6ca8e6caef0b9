/*
 * Contract between a loyalty program picker screen and its presenter: the presenter loads
 * programs, and the view shows them, a load failure or an empty state.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.loyalty_program_picker

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram

interface LoyaltyProgramPickerContract {
    interface View : BaseView<Presenter> {

        fun showLoyaltyProgramsSuccessfullyLoaded(programs: Map<ProfileLoyaltyProgram, Boolean>)

        fun showLoyaltyProgramsFailedToLoad()

        fun showEmptyLoyaltyPrograms()
    }

    interface Presenter : BasePresenter {
        /**
         * filterBahnCard is false when the caller omits it.
         */
        fun loadAllLoyaltyPrograms(selectedProgramId: Int, filterBahnCard: Boolean = false)
    }
}
