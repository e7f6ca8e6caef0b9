/*
 * Mutable record of a passenger's name, loyalty program, compatibility and current-user flags.
 */
package com.teldano.android.instant_options.train.selection

data class PassengerLoyalty(
    var fullName: String?,
    var loyaltyProgram: String?,
    var isCompatible: Boolean,
    var isCurrentUser: Boolean
)
