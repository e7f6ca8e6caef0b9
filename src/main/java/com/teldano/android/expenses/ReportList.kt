/*
 * Maps a JSON object whose content array becomes reports, with the totalElements count kept
 * alongside.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName

data class ReportList(@SerializedName("totalElements") var totalElements: Int? = null,
                      @SerializedName("content") var reports: List<Report>? = null)
