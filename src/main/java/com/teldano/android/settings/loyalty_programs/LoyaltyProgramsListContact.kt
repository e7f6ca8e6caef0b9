/*
 * Defines the contract between the list screen's view and presenter. The view can show the program
 * list, an empty state, the add screen and a loading state; the presenter adds only addCard to the
 * BasePresenter members.
 */
package com.teldano.android.settings.loyalty_programs

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.LoadingIndicatorView

interface LoyaltyProgramsListContact {
    interface View : BaseView<Presenter>, LoadingIndicatorView {
        fun showCard()
        fun showLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>)
        fun showNoLoyaltyPrograms()
    }

    interface Presenter : BasePresenter {
        fun addCard()
    }
}
