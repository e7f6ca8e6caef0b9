/*
 * Hosts an ExpressCheckoutFragment in R.id.contentFrame and passes it hotel checkout data from the
 * launching Intent. Each time the activity is created, it reuses an existing fragment or adds a
 * new one. It then wraps that fragment in a HotelCheckoutPresenter and hands over the hotel, the
 * offer, a parsed country list and localized strings.
 */
package com.teldano.android.instant_options.checkout.hotel

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.Offer
import com.teldano.android.instant_options.checkout.base.ExpressCheckoutFragment
import com.teldano.android.utils.country.parser.LocalCountry
import com.teldano.android.utils.country.parser.LocalCountryParser

import org.jetbrains.anko.bundleOf

class HotelCheckoutActivity: AppCompatActivity() {

    companion object {
        const val BUNDLE_HOTEL = "bundle_hotel"
        const val BUNDLE_OFFER = "bundle_offer"
    }

    var currentFragment: ExpressCheckoutFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        // Looking the fragment up first means a fragment the FragmentManager restored after
        // recreation is reused instead of a second one being added.
        var fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ExpressCheckoutFragment?
        if (fragment == null) {
            fragment = ExpressCheckoutFragment::class.java.newInstance().apply { arguments = bundleOf() }
            addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }

        currentFragment = fragment
        
        // If either extra is absent, the cast of null to a non-null type throws, so callers must
        // put both serializable extras.
        val hotel: Hotel = intent?.extras?.getSerializable(BUNDLE_HOTEL) as Hotel
        val offer: Offer = intent?.extras?.getSerializable(BUNDLE_OFFER) as Offer
        val countryList: List<LocalCountry> = LocalCountryParser(this).getCountryList()
        
        HotelCheckoutPresenter(currentFragment!!).storeSelectedDetails(
            hotel,
            offer,
            countryList,
            getString(R.string.instant_options_hotel),
            getString(R.string.and_me),
            getString(R.string.me),
            getString(R.string.and)
        )
    }
}
