/*
 * Holds one train trip choice as mutable fields: the stations, the outbound and optional return
 * day, date and time, a one-way flag, the travelers and a class.
 */
package com.teldano.android.instant_options.train.selection

import com.teldano.android.data.models.InstantOptions

/**
 * The return fields are nullable, and classSelection is 2 unless the caller passes another value.
 */
data class TrainSelection(
    var startStation: String,
    var stopStation: String,
    var outboundDay: String,
    var outboundDate: String,
    var returnDay: String?,
    var returnDate: String?,
    var outboundTime: String,
    var returnTime: String?,
    var isOneWay: Boolean,
    var travelers: List<InstantOptions.Travelers>,
    var classSelection: Int = 2
)
