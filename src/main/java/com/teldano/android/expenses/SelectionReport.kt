/*
 * Describes one selectable entry by name, date, id and ReportType, optionally carrying the Trip or
 * Report it stands for.
 */
package com.teldano.android.expenses

import java.io.Serializable

class SelectionReport(
        val name: String?,
        val date: String?,
        val id: Int,
        val type: ReportType,
        var trip: Trip? = null,
        var report: Report? = null) : Serializable
