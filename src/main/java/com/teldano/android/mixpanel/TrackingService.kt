/*
 * Sends analytics events to Mixpanel through one shared instance from getInstance, built on the
 * application context. Callers pick a TrackingEvent, whose eventName becomes the Mixpanel event
 * name. The option helpers build a JSONObject keyed by TrackingProperty strings and fill in the
 * type and start date from the runtime class of OptionModel.model. Three of those helpers send the
 * same OPTION_OPENED event and differ only in the OptionOpenedViewMode they record, while
 * trackOptionConfirmed sends OPTION_CONFIRMED.
 */
package com.teldano.android.mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCar
import com.teldano.android.chat.cells.options.list.flight.VoyaFlight
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotel
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import org.json.JSONObject

class TrackingService private constructor(val context: Context) {

    /**
     * Built from the application context so the client does not keep an Activity alive.
     */
    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context.applicationContext, "YOUR_MIXPANEL_TOKEN")

    fun identify(email: String) {
        mixpanel.identify(email)
    }

    fun track(eventType: TrackingEvent, properties: JSONObject) {
        mixpanel.track(eventType.eventName, properties)
    }

    fun track(eventType: TrackingEvent) {
        mixpanel.track(eventType.eventName)
    }

    fun trackMessage(message: String) {
        val properties = JSONObject()
        properties.put(TrackingProperty.MESSAGE.property, message)
        mixpanel.track(TrackingEvent.SEND_MESSAGE.eventName, properties)
    }

    /**
     * Records the option in OPTION mode; trackOptionSelected and trackOptionSeePassengers send
     * this same event with CHECKOUT or PASSENGERS, so reports tell them apart only by
     * option_viewMode.
     */
    fun trackOptionViewed(optionModel: OptionModel) {
        val properties = JSONObject()
        properties.put(TrackingProperty.OPTION_VIEW_MODE.property, OptionOpenedViewMode.OPTION.type)
        properties.put(TrackingProperty.OPTION_ID.property, optionModel.optionId)
        // Android's JSONObject.put removes the key when the value is null, so an option without a
        // start date is sent with no option_startDate property.
        properties.put(TrackingProperty.OPTION_START_DATE.property, startDate(optionModel))
        properties.put(TrackingProperty.OPTION_PRICE.property, optionModel.price)
        properties.put(TrackingProperty.OPTION_TYPE.property, optionType(optionModel))
        mixpanel.track(TrackingEvent.OPTION_OPENED.eventName, properties)
    }

    /**
     * Maps the runtime class of model to a type string; any class other than the four listed gives
     * unknown_type.
     */
    private fun optionType(optionModel: OptionModel): String {
        return when(optionModel.model) {
            is VoyaFlight -> OptionType.FLIGHT.type
            is VoyaCar -> OptionType.CAR.type
            is VoyaHotel -> OptionType.HOTEL.type
            is VoyaTrain -> OptionType.TRAIN.type
            else -> OptionType.UNKNOWN_TYPE.type
        }
    }

    /**
     * Each type keeps its start date in a different place: cars under carInfo, trains on the first
     * segment. A null carInfo or segments list gives null.
     */
    private fun startDate(optionModel: OptionModel): String? {
        return when (optionModel.model) {
            is VoyaFlight -> (optionModel.model as VoyaFlight).tempStartDate
            is VoyaCar -> (optionModel.model as VoyaCar).carInfo?.tempStartDate
            is VoyaHotel -> (optionModel.model as VoyaHotel).tempStartDate
            is VoyaTrain -> (optionModel.model as VoyaTrain).segments?.first()?.tempStartDate
            else -> null
        }
    }

    fun trackOptionSelected(optionModel: OptionModel) {
        val properties = JSONObject()
        properties.put(TrackingProperty.OPTION_VIEW_MODE.property, OptionOpenedViewMode.CHECKOUT.type)
        properties.put(TrackingProperty.OPTION_ID.property, optionModel.optionId)
        properties.put(TrackingProperty.OPTION_START_DATE.property, startDate(optionModel))
        properties.put(TrackingProperty.OPTION_PRICE.property, optionModel.price)
        properties.put(TrackingProperty.OPTION_TYPE.property, optionType(optionModel))
        mixpanel.track(TrackingEvent.OPTION_OPENED.eventName, properties)
    }

    /**
     * Unlike the opened events, no view mode is recorded here.
     */
    fun trackOptionConfirmed(optionModel: OptionModel) {
        val properties = JSONObject()
        properties.put(TrackingProperty.OPTION_ID.property, optionModel.optionId)
        properties.put(TrackingProperty.OPTION_PRICE.property, optionModel.price)
        properties.put(TrackingProperty.OPTION_START_DATE.property, startDate(optionModel))
        properties.put(TrackingProperty.OPTION_TYPE.property, optionType(optionModel))
        mixpanel.track(TrackingEvent.OPTION_CONFIRMED.eventName, properties)
    }

    fun trackOptionSeePassengers(optionModel: OptionModel) {
        val properties = JSONObject()
        properties.put(TrackingProperty.OPTION_VIEW_MODE.property, OptionOpenedViewMode.PASSENGERS.type)
        properties.put(TrackingProperty.OPTION_ID.property, optionModel.optionId)
        properties.put(TrackingProperty.OPTION_START_DATE.property, startDate(optionModel))
        properties.put(TrackingProperty.OPTION_PRICE.property, optionModel.price)
        properties.put(TrackingProperty.OPTION_TYPE.property, optionType(optionModel))
        mixpanel.track(TrackingEvent.OPTION_OPENED.eventName, properties)
    }

    fun reset() {
        mixpanel.reset()
    }

    companion object {
        private var mInstance: TrackingService? = null

        @Synchronized
        fun getInstance(context: Context): TrackingService {
            // Only the first caller's context is used; once the instance exists, later contexts
            // are ignored.
            if (mInstance == null) {
                mInstance = TrackingService(context.applicationContext)
            }
            return mInstance!!
        }
    }

    /**
     * eventName is the exact string sent to Mixpanel, so renaming a value changes the event name
     * that is recorded.
     */
    enum class TrackingEvent(val eventName: String) {
        LOGIN("Login"),
        LOGOUT("Logout"),
        VIEW_CHAT("View Chat"),
        VIEW_DASHBOARD("View Dashboard"),
        VIEW_PERSONAL_SETTINGS("View Personal Settings"),
        VIEW_COMPANY_SETTINGS("View Company Settings"),
        VIEW_BOARDING_PASSES("View Boarding Passes"),
        SEND_MESSAGE("Send Message"),
        OPTION_OPENED("Option Opened"),
        OPTION_CONFIRMED("Option Confirmed"),
        LOAD_ADDITIONAL_MESSAGES("Load Additional Messages")
    }

    /**
     * These strings are the keys of the JSON properties attached to events.
     */
    enum class TrackingProperty(val property: String) {
        MESSAGE("message"),
        OPTION_VIEW_MODE("option_viewMode"),
        OPTION_ID("option_id"),
        OPTION_START_DATE("option_startDate"),
        OPTION_PRICE("option_price"),
        OPTION_TYPE("option_type")
    }

    enum class OptionOpenedViewMode(val type: String) {
        OPTION("OPTION"),
        CHECKOUT("CHECKOUT"),
        PASSENGERS("PASSENGERS")
    }

    enum class OptionType(val type: String) {
        FLIGHT("flight"),
        CAR("car"),
        HOTEL("hotel"),
        TRAIN("train"),
        UNKNOWN_TYPE("unknown_type")
    }
}
