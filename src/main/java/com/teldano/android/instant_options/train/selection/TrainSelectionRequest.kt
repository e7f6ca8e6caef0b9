/*
 * Groups the chosen train segments, travelers, approval reason, company custom fields and optional
 * card and CVV token for Gson serialization.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.TaskState

/**
 * Gson writes travelers under the key "passengers" and customFields under "companyCustomFields".
 * cardId and cvvToken stay null unless the caller sets them.
 */
data class TrainSelectionRequest(
    @SerializedName("selections")
    var selections: List<SelectedTrainSegment>,
    @SerializedName("passengers")
    var travelers: List<InstantOptions.Travelers>,
    @SerializedName("reasonForApproval")
    var reasonForApproval: String?,
    @SerializedName("companyCustomFields")
    var customFields: List<TaskState.CustomField>,
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("cvvToken")
    var cvvToken: String? = null
)
