/*
 * Names two states, ADDED and UPLOADED, with no data or behavior attached.
 */
package com.teldano.android.sendbird.room

enum class Status {
    ADDED, UPLOADED
}
