/*
 * Groups cancellation data: a rules string, one CancellationSubInfo with due date and penalty,
 * plain policy strings, and structured extended policies.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The lists are typed as ArrayList, which is Serializable, so Java serialization of this object
 * can reach every nested element.
 */
data class CancellationInfo(
    @SerializedName("rules")
    val rules: String,
    @SerializedName("cancellationSubInfo")
    val cancellationSubInfo: CancellationSubInfo,
    @SerializedName("policies")
    val policies: ArrayList<String>,
    @SerializedName("extendedPolicies")
    val extendedPolicies: ArrayList<CancellationExtendedPolicy>
) : Serializable
