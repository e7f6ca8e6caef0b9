/*
 * Maps an option model to its category and to a matching detail fragment, and hands the model to
 * that fragment as a serializable argument. Both lookups test the same concrete option classes in
 * the same order. An ancillaries model takes its category from its parent option but gets its own
 * fragment. Any unmatched model yields a null category and a fragment that ignores approver
 * updates.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.os.Bundle

import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.details.extended_ancillaries.AncillariesExtendedOptionsFragment
import com.teldano.android.details.extended_car_rental.CarRentalExtendedOptionFragment
import com.teldano.android.details.extended_flight.FlightExtendedOptionFragment
import com.teldano.android.details.extended_hotels.HotelExtendedOptionFragment
import com.teldano.android.details.extended_train.TrainExtendedOptionFragment

import java.io.Serializable

object ExtendedOptionFactory {

    fun <Model: OptionModel> create(model: Model): Pair<com.teldano.android.chat.cells.options.Model?, ExtendedOptionFragment<out OptionModel>> {
        // The model is cast to Serializable, so a model class that does not implement it throws
        // ClassCastException here.
        return typeForOption(model) to fragmentForOption(model).apply {
            arguments = Bundle().apply {
                putSerializable(ExtendedOptionFragment.OPTION_ARG, model as Serializable)
            }
        }
    }

    /**
     * The ancillaries case recurses through the parent, so an ancillaries model whose parent is a
     * hotel option reports HOTEL.
     */
    private fun typeForOption(option: OptionModel): com.teldano.android.chat.cells.options.Model? = when (option) {
        is VoyaFlightOptionModel -> com.teldano.android.chat.cells.options.Model.FLIGHT
        is VoyaHotelOptionModel -> com.teldano.android.chat.cells.options.Model.HOTEL
        is VoyaCarOptionModel -> com.teldano.android.chat.cells.options.Model.CAR
        is VoyaTrainOptionModel -> com.teldano.android.chat.cells.options.Model.TRAIN
        is AncillariesOptionModel<*> -> typeForOption(option.parent)
        else -> null
    }

    private fun fragmentForOption(option: OptionModel): ExtendedOptionFragment<out OptionModel> = when (option) {
        is VoyaFlightOptionModel -> FlightExtendedOptionFragment()
        is VoyaHotelOptionModel -> HotelExtendedOptionFragment()
        is VoyaCarOptionModel -> CarRentalExtendedOptionFragment()
        is VoyaTrainOptionModel -> TrainExtendedOptionFragment()
        is AncillariesOptionModel<*> -> AncillariesExtendedOptionsFragment()
        else -> object : ExtendedOptionFragment<OptionModel>() {
            override fun update(approvers: String, message: String?) {}
        }
    }
}
