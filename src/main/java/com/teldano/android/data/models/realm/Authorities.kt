package com.teldano.android.data.models.realm

/**
 * Roles of the signed-in account, as listed in AccountDetails.authorities; role is the string the
 * server puts there.
 */
enum class Authorities(val role: String) {
    ROLE_APPROVER("ROLE_APPROVER")
}
