/*
 * Hosts the hotel details screen. On creation it reuses the HotelDetailsFragment already in
 * contentFrame, such as one the fragment manager restored. If none is there, it creates one whose
 * arguments hold the serializable ARGUMENT_DATA extra from the launching intent.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class HotelDetailsActivity : AppCompatActivity() {
    private var currentFragment: HotelDetailsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        // Looking up the existing fragment first keeps a recreated activity from adding a second
        // copy to contentFrame.
        currentFragment = (supportFragmentManager
                .findFragmentById(R.id.contentFrame) as HotelDetailsFragment?) ?: createFragment()

    }

    private fun createFragment() : HotelDetailsFragment {
        return HotelDetailsFragment().apply {
            arguments = bundleOf()

            arguments = Bundle().apply {
                putSerializable(
                        HotelDetailsFragment.ARGUMENT_DATA, intent.extras?.getSerializable(HotelDetailsFragment.ARGUMENT_DATA))
            }
        }.also { fragment ->
            addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }
    }
}
