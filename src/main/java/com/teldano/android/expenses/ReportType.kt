/*
 * Tells whether a selection entry refers to a trip or to a report.
 */
package com.teldano.android.expenses

enum class ReportType {

    TRIP,
    REPORT
}
