/*
 * Loads the details of one hotel for chosen dates and travelers, and hands them to the view.
 * getHotel(data) stores the request, fetches account details, then chains into the hotel request
 * using the account login; the work runs on the io scheduler and results arrive on the ui
 * scheduler. A successful result is cached in response and filled in with dates, travelers, night
 * count and important information before display. Once a result is cached, later calls fetch
 * nothing.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.VoyaRepository
import com.teldano.android.data.models.Data
import com.teldano.android.data.models.HotelItem
import com.teldano.android.utils.TimeUtils

import io.reactivex.disposables.CompositeDisposable

class HotelDetailsPresenter(
    val view: HotelDetailsContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val repository: VoyaRepository,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : HotelDetailsContract.Presenter {

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() = Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)

    private lateinit var data: Data
    /**
     * Holds the last successful result; while it is non-null, getHotel makes no request.
     */
    private var response: HotelItem? = null

    override fun getHotel(data: Data) {
        // This must be assigned before the private getHotel runs, because that method reads the
        // lateinit data field.
        this.data = data
        getHotel()
    }

    private fun getHotel() {
        if (response == null) {
            view.displayLoading()

            // The account call comes first because its login is one of the hotel request's
            // arguments. With two travelers, the first argument is "A-A" and the emails become
            // "[e1,e2]".
            mCompositeDisposable.add(
                repository.getAccountDetails()
                    .flatMap {
                        // request the hotel details for the chosen dates and travelers
                        repository.getHotel(
                            data.travelers.joinToString("-") { "A" },
                            data.hotel.externalId?.toInt()!!,
                            TimeUtils.yearFirstFormat.format(data.hotel.checkIn),
                            TimeUtils.yearFirstFormat.format(data.hotel.checkOut),
                            "[" + data.travelers.map { it.email }.joinToString(",") + "]",
                            "[" + data.travelers.map { it.id }.joinToString(",") + "]",
                            it.login!!,
                            data.city!!,
                            data.country
                        )
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeWith(object : SingleObserverWrapper<HotelItem, HotelDetailsContract.Presenter>(view) {
                        override fun onSuccess(response: HotelItem) {
                            // A response without data counts as a failure and is not cached, so a
                            // later call sends the request again.
                            if (response.data == null) {
                                view.displayErrorLoadingHotel()
                                return
                            }

                            // The result is cached before it is filled in, and the fields below
                            // are changed on this same object.
                            this@HotelDetailsPresenter.response = response

                            // add dates and travelers to hotel data
                            response.data?.hotel?.checkIn = data.hotel.checkIn
                            response.data?.hotel?.checkOut = data.hotel.checkOut
                            response.data?.hotel?.rooms?.forEach { it.travelers = data.travelers }
                            response.data?.hotel?.rooms?.forEach {
                                // Every room gets the same night count, taken from the gap between
                                // check-in and check-out.
                                it.nightCount = TimeUtils.getDifferenceDays(
                                    data.hotel.checkIn,
                                    data.hotel.checkOut
                                )
                            }
                            // This copies the top-level important information onto the hotel
                            // object, so the view gets both in one object.
                            response.data?.hotel?.importantInformation = response.data?.importantInformation

                            view.displayHotel(response.data)
                        }

                        override fun handleError(e: Throwable): Boolean {
                            // On error, response stays null, so a later getHotel call retries.
                            view.displayErrorLoadingHotel()
                            return false
                        }
                    })
            )
        }
    }
}
