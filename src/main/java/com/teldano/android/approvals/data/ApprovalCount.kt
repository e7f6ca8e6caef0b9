/*
 * Wraps the count that Gson reads from the JSON key totalCount.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName

data class ApprovalCount(@SerializedName("totalCount") val count: Int)
