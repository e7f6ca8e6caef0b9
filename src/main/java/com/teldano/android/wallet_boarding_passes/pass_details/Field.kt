/*
 * Holds one pass field as read by Gson, each property filled from the JSON key of the same name;
 * every property is nullable, so an absent key stays null.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Field(
	@SerializedName("key")
	var key: String?,
	@SerializedName("label")
	var label: String?,
	@SerializedName("dateStyle")
	var dateStyle: String?,
	@SerializedName("timeStyle")
	var timeStyle: String?,
	@SerializedName("value")
	var value: String?,
	@SerializedName("changeMessage")
	var changeMessage: String?,
) : Serializable
