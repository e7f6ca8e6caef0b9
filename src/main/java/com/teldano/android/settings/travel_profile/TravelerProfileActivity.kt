/*
 * Hosts the traveler profile screen: it finds or adds the profile fragment in the content frame,
 * builds the presenter around that fragment, and passes back presses to the fragment.
 */
package com.teldano.android.settings.travel_profile

import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.settings.BaseSettingsActivity
import com.teldano.android.utils.country.parser.LocalCountryParser
import com.teldano.android.utils.seat.parser.ParseSeatImpl
import org.jetbrains.anko.support.v4.withArguments

/**
 * Main activity of Traveler Profile
 */

class TravelerProfileActivity : BaseSettingsActivity() {

    override val menuRes = R.menu.settings_base_save_menu

    override val toolbarTitleRes = R.string.traveler_profile_title

    lateinit var currentFragment: TravelerProfileFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a fragment already in the frame, as after recreation, so a second copy is not
        // added.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as TravelerProfileFragment? ?: createFragment()

        // Built on each onCreate with the fragment as its view, plus a seat parser and a country
        // parser tied to this activity.
        val preferencesPresenter = TravelerProfilePresenter(
                Injection.provideRepository(),
                currentFragment,
                Injection.provideSchedulerProvider(),
                ParseSeatImpl(this),
                LocalCountryParser(this)
        )
    }

    private fun createFragment(): TravelerProfileFragment {
        // Created with an empty argument set and added to the content frame right away.
        return TravelerProfileFragment::class.java.newInstance()
                .withArguments().also {
                    addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
                }
    }

    override fun onBackPressed() {
        // super is not called, so the activity does not finish here; the fragment decides what
        // back does.
        currentFragment.onBackPressed()
    }
}
