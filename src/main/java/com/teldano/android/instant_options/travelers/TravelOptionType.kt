package com.teldano.android.instant_options.travelers

/**
 * Describes types of reservations (hotel, flight, car, etc)
 * */
enum class TravelOptionType(val type: String) {
    /**
     * The type string is the lowercase form of each constant's name.
     */
    HOTEL("hotel"),
    CAR("car"),
    FLIGHT("flight"),
    TRAIN("train")
}
