/*
 * Drives the return-flight list for the inbound screen. Construction registers the presenter with
 * its view through subscribe. searchInboundFlights must run first, because it stores the search
 * id, session id and outbound flight in lateinit fields that the later search, retry and selection
 * calls read. Each search shows the loading indicator, queries the repository on the io scheduler,
 * then delivers either the results or the error panel on the ui scheduler, and keeps its
 * disposable in mCompositeDisposable. The first successful result is cached, so later calls from
 * the view skip the repository search.
 */
package com.teldano.android.instant_options.flight.flight_selection.inbound

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable

class DisplayInboundPresenter(override val schedulerProvider: BaseSchedulerProvider,
                              val view: DisplayInboundContract.View,
                              override val repository: DataSource,
                              override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()):
    DisplayInboundContract.Presenter {

    /**
     * Stays null until the first successful search; a non-null value stops searchInboundFlights
     * from searching again, but retry ignores it.
     */
    private  var flightResponse: List<ResultFlightPart>? = null
    private lateinit var outboundSelection: ResultFlightPart
    private lateinit var searchId: String
    private lateinit var sessionId: String

    init {
        subscribe()
    }

    override fun searchInboundFlights(sessionId: String, searchId: String,
                                      outboundSelection: ResultFlightPart, flightClass: String,
                                      travelerCount: Int) {
        this.searchId = searchId
        this.sessionId = sessionId
        this.outboundSelection = outboundSelection
        val departureDate = TimeUtils.timeWithTimeZone.parse(outboundSelection.departureDateTime.dateTime!!)
        val returnDate = TimeUtils.yearFirstFormat.parse(outboundSelection.inboundDate!!)
        // Both dates are reduced to day-month text and joined with an en dash to make the header's
        // date range.
        val timeLabel = "${TimeUtils.dayMonthFormat.format(departureDate!!)} \u2013 ${TimeUtils.dayMonthFormat.format(returnDate!!)}"
        view.onPopulateHeader(outboundSelection.departureLocation.city!!, outboundSelection.departureLocation.code!!,
            outboundSelection.destinationLocation.city!!, outboundSelection.destinationLocation.code!!, travelerCount,
            flightClass.capitalize(), timeLabel)
        // The header is refilled on every call, while the network search happens only when nothing
        // is cached.
        searchInboundFlights()

    }

    private fun searchFlights() {
        view.onShowLoadingIndicator(true)
        view.showErrorLoadingInbounds(false)

        val searchFlightSubscription = repository.searchInboundFlights(sessionId, searchId, outboundSelection.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object: SingleObserverWrapper<List<ResultFlightPart>, DisplayInboundContract.Presenter>(view) {
                override fun onSuccess(flightResponse: List<ResultFlightPart>) {
                    this@DisplayInboundPresenter.flightResponse = flightResponse
                    view.onResponseReceived(flightResponse, outboundSelection)
                    view.onShowLoadingIndicator(false)
                }

                // Hides the loader and shows the error panel with its retry button; flightResponse
                // stays null, so a later resume also searches again.
                override fun handleError(e: Throwable): Boolean {
                    view.onShowLoadingIndicator(false)
                    view.showErrorLoadingInbounds(true)
                    return false
                }
            })

        // Kept in the composite so it can be disposed of together with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(searchFlightSubscription)
    }

    override fun retrySearchInboundFlights() {
        // Goes straight to searchFlights, skipping the cache check, so a retry always queries the
        // repository.
        searchFlights()
    }

    override fun selectInbound(inbound: ResultFlightPart) {
        // Reads the lateinit fields, so this works only after searchInboundFlights has run; before
        // that Kotlin throws UninitializedPropertyAccessException.
        view.onGoToFareSelection(outboundSelection, inbound, sessionId, searchId)
    }

    override fun subscribe() {
        // Only registers this presenter with the view; it runs from init and again on each
        // fragment resume.
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    // Only searches when no results have been loaded yet
    private fun searchInboundFlights() {
        if (flightResponse == null) {
            searchFlights()
        }
    }


}
