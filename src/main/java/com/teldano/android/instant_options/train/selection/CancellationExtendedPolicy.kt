/*
 * Describes one extended cancellation policy as text; CancellationInfo holds a list of these.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * additionalInfo defaults to null when Kotlin code builds an instance without it.
 */
data class CancellationExtendedPolicy(
    @SerializedName("description")
    val description: String,
    @SerializedName("additionalInfo")
    val additionalInfo: String? = null
) : Serializable
