/*
 * Loads the saved boarding passes through the parser and hands them to the view, and switches
 * between showing all passes and only those not yet expired. Parsing runs on the scheduler
 * provider's io scheduler, and results are delivered on its ui scheduler. The view gets an
 * empty-state call when there is nothing to show. The subscription is added to
 * mCompositeDisposable so the pending work can be disposed along with it. filterEnabled holds the
 * filter state between calls to filter.
 */
package com.teldano.android.wallet_boarding_passes.wallet

import com.gojuno.koptional.Optional
import com.teldano.android.R
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.utils.TimeUtils
import com.teldano.android.wallet_boarding_passes.BoardingPassParser
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class AllPassesPresenter(
    parser: BoardingPassParser,
    private val view: AllPassesContract.View<AllPassesPresenter>,
    val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : AllPassesContract.Presenter {

    private val parser: BoardingPassParser = parser
    private var filterEnabled = false

    override fun getAllBoardingFiles() {
        parser
            .getPassFiles()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : DisposableSingleObserver<List<Optional<PkPass>>>() {
                override fun onSuccess(pass: List<Optional<PkPass>>) {
                    // An empty result shows the empty view rather than an empty list, and any
                    // parsing failure goes to the error callback.
                    if (pass.isEmpty()) view.onEmptyViewDisplay()
                    else view.onDisplayBoardingPasses(pass)
                }

                override fun onError(e: Throwable) {
                    view.onErrorParsingBoardingPasses()
                }
            })
            .also { mCompositeDisposable.add(it) }
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    // Toggles between showing only passes that are still valid and showing all passes.
    override fun filter(originalList: List<Optional<PkPass>>) {
        val list: List<Optional<PkPass>>
        if (!filterEnabled) {
            filterEnabled = true
            list = originalList
                .filter { TimeUtils.tryToParse(it.toNullable()) > System.currentTimeMillis() }
            // The button text names the next action, so after hiding expired passes it offers to
            // show all.
            view.changeButtonText(R.string.display_all_passes)
        } else {
            filterEnabled = false
            list = originalList
            view.changeButtonText(R.string.hide_expired_passes)
        }

        // Filtering can empty a non-empty list, in which case the empty view is shown.
        if (list.isEmpty()) view.onEmptyViewDisplay()
        else view.onDisplayBoardingPasses(list)
    }
}
