/*
 * Request body naming a device by token and identifier, both nullable.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class RemoveDeviceRequest(
    @SerializedName("deviceToken") val deviceToken: String?,
    @SerializedName("identifier") val identifier: String?
)
