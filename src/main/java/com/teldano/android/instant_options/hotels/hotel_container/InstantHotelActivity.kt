/*
 * Hosts one InstantHotelFragment in the contentFrame container. It reuses the fragment the
 * fragment manager already holds there, for example after the activity is recreated, or else adds
 * a new one with an empty arguments bundle. Back presses are passed on to that fragment.
 */
package com.teldano.android.instant_options.hotels.hotel_container

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class InstantHotelActivity: AppCompatActivity() {
    //the current fragment that's on screen
    var currentFragment: InstantHotelFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instant_hotel)
        //the current fragment that is displayed on the screen
        currentFragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as InstantHotelFragment?
                        ?: addInstantHotelFragment()
    }

    private fun addInstantHotelFragment(): InstantHotelFragment {
        // Reflective newInstance needs InstantHotelFragment to have a public no-argument
        // constructor, or it throws at runtime.
        val fragment = InstantHotelFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        }
        addFragmentToActivity(
                supportFragmentManager, fragment,
                R.id.contentFrame
        )
        return fragment
    }

    override fun onBackPressed() {
        // Super is not called, so the activity does not close by itself; if currentFragment is
        // null, a back press does nothing.
        currentFragment?.onBackPressed()
    }
}
