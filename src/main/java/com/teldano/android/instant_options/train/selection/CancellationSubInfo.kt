/*
 * Carries the cancellation penalty as a Float and an optional due date kept as an unparsed string.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the due date is nullable; the penalty is declared non-null and has no default.
 */
data class CancellationSubInfo(
    @SerializedName("cancellationDueDate")
    val cancellationDueDate: String? = null,
    @SerializedName("cancellationPenalty")
    val cancellationPenalty: Float
) : Serializable
