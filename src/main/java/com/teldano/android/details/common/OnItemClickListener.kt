/*
 * Callbacks from detail views to their host. Each has an empty default body, so an implementer
 * overrides only the ones it needs.
 */
package com.teldano.android.details.common

import com.teldano.android.data.models.InstantOptions

interface OnItemClickListener {
    fun onTravelerIdsListAvailable(travelerIds: List<Long>, approvalNeeded: Boolean) {}
    fun onGuestScreenStart(list: List<InstantOptions.Travelers>?) {}
    fun onNavigationStart(latitude: String?, longitude: String?) {}
    fun onNavigateTo(location: String?) {}
    fun onExpandPosition(position: Int) {}
}
