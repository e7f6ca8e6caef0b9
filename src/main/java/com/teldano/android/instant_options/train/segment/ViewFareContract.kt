/*
 * Defines the two sides of the train fare selection screen. The View receives ready-made strings,
 * prices, alpha values and enable flags, and it reports fare choices back. The Presenter is handed
 * the outbound segment and an optional inbound segment, then answers selection and seat
 * reservation events. In ViewFarePresenter, populateViews must run before the other Presenter
 * calls, because it stores the state they read.
 */
package com.teldano.android.instant_options.train.segment

import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment

interface ViewFareContract {
    interface View {
        fun clearAllLists()
        /**
         * ViewFarePresenter passes the number of legs minus one as legCount, so a direct train
         * gives 0.
         */
        fun showOutboundSegment(date: String, startTime: String, endTime: String, totalTime: String, logo: Int, provider: String, legCount: Int)
        /**
         * layoverTime is null for the last leg of a segment, because no train follows it.
         */
        fun showOutboundLegs(startTime: String, endTime: String, startStation: String, endStation: String, company: String, trainType: String, layoverTime: String?)
        fun showOutboundFares(
                ticketType: String, needsApproval: Boolean, farePrice: Double, trainFare: TrainFare
        )

        fun showInboundSegment(date: String, startTime: String, endTime: String, totalTime: String, logo: Int, provider: String, legCount: Int)
        fun showInboundLegs(startTime: String, endTime: String, startStation: String, endStation: String, company: String, trainType: String, layoverTime: String?)
        fun showInboundFares(
                ticketType: String, needsApproval: Boolean, farePrice: Double, trainFare: TrainFare
        )

        fun showInboundViews(show: Boolean)
        /**
         * ViewFarePresenter passes an alpha of 1.0 when enabled and 0.5 when disabled.
         */
        fun enableOutboundSeatReservation(enable: Boolean, alpha: Float, seatReservationPrice: Double)
        fun enableInboundSeatReservation(enable: Boolean, alpha: Float, seatReservationPrice: Double)

        fun onSelectedFares(outboundFare: TrainFare, inboundFare: TrainFare?)

        fun showFullPrice(price: Double)
        fun enablePriceShown(enable: Boolean)
        fun enableConfirmSelectionButton(enable: Boolean)
    }

    interface Presenter {
        /**
         * For a one-way trip, inboundTime and inboundSegment are null, and every inbound View call
         * is then skipped.
         */
        fun populateViews(outboundTime: String, outboundSegment: TrainSegment, inboundTime: String?, inboundSegment: TrainSegment?, enableSeatReservation: Boolean, noOfTravelers: Int, seatReservationPrice: Double): Unit
        fun onSelectFares(outboundFare: TrainFare, inboundFare: TrainFare?): Unit
        fun onSeatReservationChange(isSeatOutboundChecked: Boolean, isSeatInboundChecked: Boolean, outboundFare: TrainFare?, inboundFare: TrainFare?)
        /**
         * Computes the same total as onSeatReservationChange, and it also turns the confirm button
         * and the price display on or off.
         */
        fun onAnimationEnd(isSeatOutboundChecked: Boolean, isSeatInboundChecked: Boolean, outboundFare: TrainFare?, inboundFare: TrainFare?)

    }
}
