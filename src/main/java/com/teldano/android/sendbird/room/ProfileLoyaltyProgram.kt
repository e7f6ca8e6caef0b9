/*
 * Serializable loyalty program record stored through Converters as a JSON list; every field is
 * nullable and defaults to null, so Kotlin also generates a no-argument constructor.
 */
package com.teldano.android.sendbird.room

import java.io.Serializable

data class ProfileLoyaltyProgram(var id: Int? = null,
                                      var programId: Int? = null,
                                      var name: String? = null,
                                      var fullName: String? = null,
                                      var loyaltyNumber: String? = null,
                                      var validity: String? = null,
                                      var code: String? = null) : Serializable
