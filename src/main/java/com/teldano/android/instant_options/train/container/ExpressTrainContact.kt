/*
 * Defines the contract between the express train presenter and its screen: the View forwards user
 * actions such as station, date, traveler, fare and time choices to the Presenter, which answers
 * by calling the View's navigation and display methods. Presenter extends BasePresenter and View
 * extends BaseView<Presenter>, and data passes between them as shared model types such as
 * TrainSegment, TrainFare and InstantOptions.Travelers.
 */
package com.teldano.android.instant_options.train.container

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.instant_options.train.selection.PassengerLoyalty
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.instant_options.train.selection.TrainSelection
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

interface ExpressTrainContact {

    interface Presenter : BasePresenter {

        fun onChangeStartStation()

        fun onChangeStopStation()

        fun checkIsOneWay(): Boolean

        fun onChangeCalendarDate()

        fun onChangeTraveler()

        fun onTravelersSelected(travelers: List<InstantOptions.Travelers>)

        fun searchTrains(language: Locale)

        /**
         * The caller supplies the formatter, so the date pattern is chosen on the view side, while
         * the time getters below return strings without one.
         */
        fun getInboundDate(dateFormatter: SimpleDateFormat): String

        fun getOutboundDate(dateFormatter: SimpleDateFormat): String

        fun getOutboundTime(): String

        fun getReturnTime(): String

        fun selectTrainStation(trainStation: VoyaService.TrainStation, destinationType: Int)

        fun onSelectDateInterval(dateList: List<Date>)

        fun onRoundTripForSameDaySelectedDate(isOneway: Boolean, dateList: List<Date>)

        fun onOneWaySelectedDate(isOneway: Boolean, dateList: List<Date>)

        /**
         * Seat reservation is toggled separately for each direction here, and the inbound fare is
         * nullable, so a selection can carry no return leg.
         */
        fun onSelectFare(outboundFare: TrainFare, inboundFare: TrainFare?, enableOutboundSeatReservation: Boolean,
                         enableInboundSeatReservation: Boolean)

        fun onSelectTrainSegment(trainSegment: TrainSegment)

        /**
         * TimeType is declared in the companion of ExpressTrainPresenter, so this contract depends
         * on that concrete class.
         */
        fun onSelectTime(timeSelected: String, timeType: ExpressTrainPresenter.Companion.TimeType)

        fun checkLoyalties()

        fun addLoyaltyProgram(loyaltyProgram: ProfileLoyaltyProgram)

        fun onSelectClassType(classType: Int)

        fun sendMessageToChat()

        fun cancelRequest()
    }

    interface View : BaseView<Presenter> {

        fun goToTravelerSelection()

        fun goToStartStation()

        fun goToStopStation()

        fun goToSelectDate()

        fun goToSearchDestinationStation()

        /**
         * reductionCode is nullable, so the result screen can be opened without one.
         */
        fun goToResultScreen(startStation: String, stopStation: String, date: String, reductionCode: String?)

        /**
         * Unlike onSelectFare, one enableSeatReservation flag and one seatReservationPrice are
         * passed here for both segments.
         */
        fun goToFareSelection(outboundTime: String, outboundSegment: TrainSegment, returnTime: String?,
                              inboundSegment: TrainSegment?, enableSeatReservation: Boolean,
                              travelersSelected: Int, seatReservationPrice: Double)

        fun goToSelectionOverview(smoothScroll: Boolean, trainSelection: TrainSelection)

        fun displayTravelers(travelersList: List<InstantOptions.Travelers>)

        fun showLoading()

        fun setupLoyaltyList(passengerLoyaltyList: List<PassengerLoyalty>)

        fun displayNoResults()

        fun displaySearchResults(segments: List<TrainSegment>, travelersSelected: Int)

        /**
         * Carries the whole booking state in one call; the inbound segment and inbound date are
         * nullable, as is loyaltyProgram, and the seat selection is passed as an Int for each
         * direction.
         */
        fun goToCheckout(outboundSegment: TrainSegment, inboundSegment: TrainSegment?, outboundDate: String,
                         inboundDate: String?, outboundSeatSelection: Int, inboundSeatSelection: Int,
                         travelers: List<InstantOptions.Travelers>, loyaltyChecks: List<VoyaService.LoyaltyCheck>,
                         loyaltyProgram: String?, classType: Int, seatReservationPrice: Double)

        fun goToInboundResults(startStation: String, stopStation: String,
                               selectedOutbound: TrainSegment, inboundTrainSegments: List<TrainSegment>,
                               date: String, reductionCode: String?, noOfTravelers: Int)

        /**
         * errorCode is nullable, so a message can be shown from the resource id alone.
         */
        fun showToast(resourceId: Int, errorCode: Int?)

        fun enableSearchTrainButton(enable: Boolean)

        fun onSendMessageToChatSuccessful()

        fun displayErrorCannotSelectSameStation()

        fun requestTrainSelectionSuccessful()

        fun setAlphaToTravelerAndLoyaltyView(alphaLevel: Float)

        fun showRetryCheckLoyaltyScreen()

        fun requestOfferFailed()

        fun requestTrainSelectionError()
    }
}
