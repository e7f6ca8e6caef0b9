/*
 * Drives the fare selection screen. It loads upsell fare options for a chosen outbound and
 * optional inbound flight, verifies the price of single fares on demand, and passes the chosen
 * fare on to checkout. storeSelectedOptions must run before any request or navigation, because
 * those read its lateinit fields, and selectFare must run before continueWithCurrentFareSelection.
 * The account details decide the aggregator. The aggregator picks which list of the upsell
 * container is shown and whether a priced fare can skip verification. Every subscription is added
 * to mCompositeDisposable, which removeAll hands over for teardown.
 */
package com.teldano.android.instant_options.flight.fare_selection

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.instant_options.flight.model.FlightAggregator
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellContainer
import com.teldano.android.instant_options.flight.model.UpsellResponse
import io.reactivex.disposables.CompositeDisposable

class SelectFarePresenter(
    override val schedulerProvider: BaseSchedulerProvider,
    val view: SelectFareContract.View,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SelectFareContract.Presenter {

    /**
     * sessionId, searchResponseId and outbound are lateinit, so reading any of them before
     * storeSelectedOptions throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    private lateinit var searchResponseId: String
    private lateinit var outbound: ResultFlightPart
    private var inbound: ResultFlightPart? = null
    /**
     * Stays null until the first account details arrive; in checkFareDetails a null value counts
     * as not PASS, so every fare then takes the verification path.
     */
    private var flightAggregator: FlightAggregator? = null
    /**
     * Set only through selectFare and read by continueWithCurrentFareSelection.
     */
    private lateinit var upsell: UpsellResponse
    /**
     * Cached result of the last successful load; while it is set, getUpsellPrices does nothing.
     */
    private var upsellContainer: UpsellContainer? = null

    init {
        // Registers this presenter with the view as soon as it is built.
        subscribe()
    }

    override fun getUpsellPrices() {
        // Loads only once per presenter; retryUpsellPrice calls getUpsellPrice directly to bypass
        // this cache check.
        if (upsellContainer == null) {
            getUpsellPrice()
        }
    }

    private fun getUpsellPrice() {
        // Shows only the loading animation while the request runs, so an earlier list or error
        // doesn't stay visible.
        view.displayLoadingFarePricesAnimation(true)
        view.displayList(false)
        view.displayError(false)

        val single = repository.getLocalAccountDetails()
            .flatMap {
                // The aggregator is stored inside flatMap, before the pricing request is made, so
                // onSuccess can read it to choose the matching list.
                flightAggregator = if (it.isPassEnabled()) FlightAggregator.PASS else FlightAggregator.YPSILON
                repository.getUpsellPricing(sessionId, searchResponseId, outbound.id, inbound?.id, flightAggregator)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val disposable = single.subscribeWith(object : SingleObserverWrapper<UpsellContainer, SelectFareContract.Presenter>(view) {
            override fun onSuccess(upsellContainer: UpsellContainer) {
                this@SelectFarePresenter.upsellContainer = upsellContainer

                val upsellResponse = if (flightAggregator == FlightAggregator.PASS) {
                    upsellContainer.passUpsellResponses
                } else {
                    upsellContainer.ypsilonUpsellResponses
                }
                // An empty list for the active aggregator puts the view in the same error state as
                // a failed request.
                if (upsellResponse.isEmpty()) {
                    view.displayError(true)
                    view.displayList(false)
                } else {
                    view.displayList(true)
                    view.onDisplayFarePrices(outbound, inbound, upsellResponse)
                }

                view.displayLoadingFarePricesAnimation(false)
            }

            // Leaves the view exactly as the empty-result branch does: loader off, error shown,
            // list hidden.
            override fun handleError(e: Throwable): Boolean {
                view.displayLoadingFarePricesAnimation(false)
                view.displayError(true)
                view.displayList(false)
                return true
            }
        })

        mCompositeDisposable.add(disposable)
    }

    override fun retryUpsellPrice() {
        getUpsellPrice()
    }

    override fun checkFareDetails(upsell: UpsellResponse) {
        // PASS fares with a price and fares that have already been verified are selected without
        // a request.
        if (upsell.isDownloaded || (flightAggregator == FlightAggregator.PASS && upsell.price != null)) {
            // The not-null assertion holds for fares this presenter verified, because isDownloaded
            // is set to true only when the returned price is non-null.
            view.displayResultInBottomBar(upsell.price!!.amount, upsell)
            selectFare(upsell)
        } else {
            if (upsell.price != null) {
                view.showLoadingBottomBar(upsell.price?.amount ?: 0f)
            } else {
                view.showLodingBottomBarWithNoPrice()
            }

            // Skips a second request while one is in flight for this fare; a repeated tap only
            // redraws the loading bar.
            if (!upsell.isDownloading) {
                val single = repository.verifyPrice(sessionId, searchResponseId, upsell.outboundUpsellKey, upsell.inboundUpsellKey)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())

                val disposable = single.subscribeWith(object : SingleObserverWrapper<UpsellResponse, SelectFareContract.Presenter>(view) {
                    // The flags are set on the object returned by verifyPrice, which is the one
                    // the view receives. It isn't selected here. A later checkFareDetails call
                    // with that object takes the first branch and selects it.
                    override fun onSuccess(upsell: UpsellResponse) {
                        if (upsell.price == null) {
                            upsell.isDownloading = false
                            upsell.isDownloaded = false
                            upsell.isError = true
                        } else {
                            upsell.isDownloading = false
                            upsell.isDownloaded = true
                            upsell.isError = false
                        }
                        view.updateUpsell(upsell)
                    }

                    // On failure the tapped fare itself is marked as failed and sent back to the
                    // view.
                    override fun handleError(e: Throwable): Boolean {
                        upsell.isDownloading = false
                        upsell.isDownloaded = false
                        upsell.isError = true
                        view.updateUpsell(upsell)
                        return true
                    }
                })
                mCompositeDisposable.add(disposable)

                // Marks the fare as in flight right after the request is subscribed, so further
                // taps take the guard above.
                upsell.isDownloading = true
                upsell.isError = false
                view.upsellIsDownloading(upsell)
            }
        }
    }

    override fun continueWithCurrentFareSelection() {
        // Needs storeSelectedOptions and selectFare to have run first, since it reads their
        // lateinit fields.
        view.onGoToCheckoutScreen(outbound, inbound, sessionId, searchResponseId, upsell)
    }

    override fun selectFare(upsell: UpsellResponse) {
        this.upsell = upsell
    }

    /**
     * Must be called before getUpsellPrices, checkFareDetails or continueWithCurrentFareSelection.
     */
    override fun storeSelectedOptions(outbound: ResultFlightPart, inbound: ResultFlightPart?, sessionId: String, searchResponseId: String) {
        this.outbound = outbound
        this.inbound = inbound
        this.sessionId = sessionId
        this.searchResponseId = searchResponseId
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        // Hands the repository, view, schedulers and disposables to Utils.removeAll for teardown.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

}
