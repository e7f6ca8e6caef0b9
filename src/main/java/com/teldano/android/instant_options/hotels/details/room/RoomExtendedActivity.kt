/*
 * Shows a room screen by hosting a RoomExtendedFragment in the contentFrame container and passing
 * it the Hotel read from the launching intent's extras. On creation it reuses a fragment already
 * attached to that container and builds a new one only when none is found, so the Hotel extra must
 * be present on first launch.
 */
package com.teldano.android.instant_options.hotels.details.room

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.models.Hotel

class RoomExtendedActivity : AppCompatActivity() {

    private var currentFragment: RoomExtendedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_extended)
        // Looking up the existing fragment first avoids adding a second copy on recreation, when
        // the fragment manager has already restored the earlier one.
        currentFragment =
            (supportFragmentManager.findFragmentById(R.id.contentFrame) as RoomExtendedFragment?)
                ?: addRoomFragment()
    }

    /**
     * apply returns the new fragment after attaching it, so onCreate can store it in
     * currentFragment.
     */
    private fun addRoomFragment() = RoomExtendedFragment.newInstance(data)
        .apply {
            addFragmentToActivity(
                supportFragmentManager,
                this,
                R.id.contentFrame
            )
        }

    /**
     * The non-null cast throws when the extra is missing or is not a Hotel.
     */
    private val data: Hotel
        get() = intent.extras?.getSerializable(EXTRA_BUNDLE_ROOM) as Hotel

    companion object {
        /**
         * Key callers put the Hotel under in the intent extras.
         */
        const val EXTRA_BUNDLE_ROOM = "room_bundle"
    }
}
