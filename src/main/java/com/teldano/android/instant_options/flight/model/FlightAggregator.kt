/*
 * Fixed set of aggregators; Gson reads each constant by its exact name.
 */
package com.teldano.android.instant_options.flight.model

import java.io.Serializable

enum class FlightAggregator : Serializable {
    PASS, YPSILON
}
