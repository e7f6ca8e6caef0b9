/*
 * Pairs the pass list presenter and view: the view accepts a presenter of type T, and the
 * presenter keeps its RxJava subscriptions in one container.
 */
package com.teldano.android.wallet_boarding_passes.wallet

import com.gojuno.koptional.Optional
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass

import io.reactivex.disposables.CompositeDisposable

interface AllPassesContract {

    interface Presenter {

        val mCompositeDisposable: CompositeDisposable

        fun subscribe()

        /**
         * clear disposes the held subscriptions but keeps the container reusable, so a later
         * subscribe can add new ones.
         */
        fun unsubscribe() = mCompositeDisposable.clear()

        fun getAllBoardingFiles()

        fun filter(originalList: List<Optional<PkPass>>)
    }

    interface View<in T : Presenter> {

        fun setPresenter(presenter: T)

        fun onErrorParsingBoardingPasses()

        fun onDisplayBoardingPasses(boardingPasses: List<Optional<PkPass>>)

        fun onEmptyViewDisplay()

        fun changeButtonText(resourceId: Int)
    }
}
