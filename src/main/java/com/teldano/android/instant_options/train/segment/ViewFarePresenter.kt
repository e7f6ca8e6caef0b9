/*
 * Turns a chosen outbound train segment, and an optional inbound one, into View calls, and keeps
 * the running total price. populateViews must be called first. It saves the segments, the seat
 * reservation flag, the traveler count and the seat price in fields, resets the view, then pushes
 * a header, each leg and each fare for outbound and, when present, inbound. Later events from the
 * view read those fields to choose between round trip and one way pricing. onSelectFares just
 * hands the chosen fares back to the view.
 */
package com.teldano.android.instant_options.train.segment

import com.teldano.android.data.models.realm.TrainProvider
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.utils.TimeUtils

/**
 * departOnText, returnOnText and ticketType are String.format patterns that receive a date text or
 * a fare title. noLayoverText is passed through to TimeUtils.getTime.
 */
class ViewFarePresenter(val view: ViewFareContract.View, private val departOnText: String, private val returnOnText: String, private val noLayoverText: String, private val ticketType: String) : ViewFareContract.Presenter {

    companion object {
        /**
         * Alpha values for the seat reservation controls.
         */
        private const val DISABLED = 0.5f
        private const val ENABLED = 1.0f
    }

    /**
     * These fields are only written by populateViews. Before that call, inboundSegment is null, so
     * pricing takes the one-way branch, and enableSeatReservation is false, so the seat cost is 0.
     */
    private var inboundSegment: TrainSegment? = null
    private var outboundSegment: TrainSegment? = null

    private var enableSeatReservation: Boolean = false
    private var inboundTime: String? = null
    private var outboundTime: String? = null
    private var noOfTravelers = 0
    private var seatReservationPrice = 0.0

    override fun populateViews(outboundTime: String, outboundSegment: TrainSegment, inboundTime: String?, inboundSegment: TrainSegment?, enableSeatReservation: Boolean, noOfTravelers: Int, seatReservationPrice: Double) {
        this.outboundSegment = outboundSegment
        this.enableSeatReservation = enableSeatReservation
        this.inboundSegment = inboundSegment
        this.inboundTime = inboundTime
        this.outboundTime = outboundTime
        this.noOfTravelers = noOfTravelers
        this.seatReservationPrice = seatReservationPrice

        // The lists are cleared first so that calling populateViews again does not append
        // duplicate rows. Price and confirm stay disabled until onAnimationEnd sees the required
        // fares.
        view.clearAllLists()
        view.enablePriceShown(false)
        view.enableConfirmSelectionButton(false)
        view.enableOutboundSeatReservation(enableSeatReservation, if (enableSeatReservation) ENABLED else DISABLED, seatReservationPrice)
        // The inbound seat reservation control is only configured when there is an inbound segment
        // to show.
        view.showInboundViews(inboundSegment != null)
        if (inboundSegment != null)
            view.enableInboundSeatReservation(enableSeatReservation, if (enableSeatReservation) ENABLED else DISABLED, seatReservationPrice)

        // legs and fares must be non-null on each segment shown, or the !! operators
        // throw.
        view.showOutboundSegment(
                String.format(departOnText, outboundTime),
                TimeUtils.formatDateStr(outboundSegment.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                TimeUtils.formatDateStr(outboundSegment.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                TimeUtils.getTime(noLayoverText, outboundSegment.departureTime, outboundSegment.arrivalTime),
                TrainProvider.getIconFromProvider(outboundSegment.supplier),
                outboundSegment.supplier,
                outboundSegment.legs!!.size - 1
        )

        // Each leg becomes one row. The layover is the time from this leg's arrival to the next
        // leg's departure.
        outboundSegment.legs!!.forEach { leg ->
            run {
                var layoverTime: String? = null
                // Only legs before the last one get a layover. With 3 legs, indexes 0 and 1 get a
                // layover time and index 2 gets null.
                if (outboundSegment.legs!!.indexOf(leg) < outboundSegment.legs!!.size - 1) {
                    layoverTime = TimeUtils.getTime(noLayoverText, leg.arrivalTime, outboundSegment.legs!![outboundSegment.legs!!.indexOf(leg) + 1].departureTime)
                }

                view.showOutboundLegs(
                        TimeUtils.formatDateStr(leg.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                        TimeUtils.formatDateStr(leg.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                        leg.departureStationName,
                        leg.arrivalStationName,
                        outboundSegment.supplier,
                        leg.trainType + " " + leg.trainNumber,
                        layoverTime
                )
            }
        }

        // approvalNeeded and fareTotal must be non-null for every fare, or the !!
        // operators throw.
        outboundSegment.fares!!.forEach { fare ->
            run {
                view.showOutboundFares(
                        String.format(ticketType, fare.title),
                        fare.approvalNeeded!!,
                        fare.fareTotal!!.toDouble(),
                        fare
                )
            }
        }


        // The inbound block follows the outbound steps using returnOnText and the inbound View
        // methods.
        if (inboundSegment != null) {

            view.showInboundSegment(
                    String.format(returnOnText, inboundTime),
                    TimeUtils.formatDateStr(inboundSegment.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                    TimeUtils.formatDateStr(inboundSegment.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                    TimeUtils.getTime(noLayoverText, inboundSegment.departureTime, inboundSegment.arrivalTime),
                    TrainProvider.getIconFromProvider(inboundSegment.supplier),
                    inboundSegment.supplier,
                    inboundSegment.legs!!.size - 1
            )

            inboundSegment.legs!!.forEach { leg ->
                run {
                    var layoverTime: String? = null
                    if (inboundSegment.legs!!.indexOf(leg) < inboundSegment.legs!!.size - 1) {
                        layoverTime = TimeUtils.getTime(noLayoverText, leg.arrivalTime, inboundSegment.legs!![inboundSegment.legs!!.indexOf(leg) + 1].departureTime)
                    }
                    view.showInboundLegs(
                            TimeUtils.formatDateStr(leg.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                            TimeUtils.formatDateStr(leg.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat),
                            leg.departureStationName,
                            leg.arrivalStationName,
                            inboundSegment.supplier,
                            leg.trainType + " " + leg.trainNumber,
                            layoverTime
                    )
                }
            }


            inboundSegment.fares!!.forEach { fare ->
                run {
                    view.showInboundFares(
                            String.format(ticketType, fare.title),
                            fare.approvalNeeded!!,
                            fare.fareTotal!!.toDouble(),
                            fare
                    )
                }

            }
        }


    }

    override fun onSelectFares(outboundFare: TrainFare, inboundFare: TrainFare?) {
        view.onSelectedFares(outboundFare, inboundFare)
    }

    override fun onSeatReservationChange(isSeatOutboundChecked: Boolean, isSeatInboundChecked: Boolean, outboundFare: TrainFare?, inboundFare: TrainFare?) {
        // A round trip needs both fares before a total is shown. If either fare is missing, the
        // last price shown stays as it was.
        if (inboundSegment != null) {
            if (outboundFare != null && inboundFare != null) {
                view.showFullPrice(getPriceForRoundTrip(isSeatOutboundChecked, isSeatInboundChecked, outboundFare, inboundFare))
            }
        } else if (outboundFare != null) {
            view.showFullPrice(getPriceOneWay(isSeatOutboundChecked, outboundFare))
        }
    }

    override fun onAnimationEnd(isSeatOutboundChecked: Boolean, isSeatInboundChecked: Boolean, outboundFare: TrainFare?, inboundFare: TrainFare?) {
        // Unlike onSeatReservationChange, this also hides the price and disables confirm whenever
        // a required fare is missing.
        if (inboundSegment != null) {
            if (outboundFare != null && inboundFare != null) {
                view.showFullPrice(getPriceForRoundTrip(isSeatOutboundChecked, isSeatInboundChecked, outboundFare, inboundFare))
                view.enableConfirmSelectionButton(true)
                view.enablePriceShown(true)
            } else {
                view.enableConfirmSelectionButton(false)
                view.enablePriceShown(false)
            }

        } else if (outboundFare != null) {
            view.showFullPrice(getPriceOneWay(isSeatOutboundChecked, outboundFare))
            view.enableConfirmSelectionButton(true)
            view.enablePriceShown(true)
        } else {
            view.enableConfirmSelectionButton(false)
            view.enablePriceShown(false)
        }
    }

    private fun getPriceForRoundTrip(isSeatOutboundChecked: Boolean, isSeatInboundChecked: Boolean, outboundFare: TrainFare, inboundFare: TrainFare): Double {
        // seatCost is the price for one direction covering all travelers. For example, a seat
        // price of 5.0 with 2 travelers gives 10.0. It is 0 when seat reservation is disabled,
        // whatever the checkboxes say.
        val seatCost: Double = if (enableSeatReservation) seatReservationPrice * noOfTravelers else 0.0

        // For example, with fares of 30 and 25 and a seatCost of 10: both boxes checked gives 55 +
        // 20 = 75, one box gives 65, and none gives 55.
        return (outboundFare.fareTotal!!.toDouble() + inboundFare.fareTotal!!.toDouble()) +
                if (isSeatInboundChecked && isSeatOutboundChecked) {
                    2 * seatCost
                } else if (isSeatInboundChecked || isSeatOutboundChecked)
                    seatCost
                else 0.0

    }

    private fun getPriceOneWay(isSeatOutboundChecked: Boolean, outboundFare: TrainFare): Double {
        val seatCost: Double = if (enableSeatReservation) seatReservationPrice * noOfTravelers else 0.0
        // For a one-way trip, only the outbound checkbox matters. For example, a fare of 30 with a
        // seatCost of 10 gives 40 when checked and 30 when not.
        return outboundFare.fareTotal!! + if (isSeatOutboundChecked) seatCost else 0.0
    }


}
