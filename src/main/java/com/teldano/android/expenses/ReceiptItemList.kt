/*
 * Maps a JSON object whose content array becomes list of Receipt, with the totalElements count
 * kept alongside.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName

data class ReceiptItemList(@SerializedName("content") var list: List<Receipt>? = null,
                           @SerializedName("totalElements") var totalElements: Int? = null)
