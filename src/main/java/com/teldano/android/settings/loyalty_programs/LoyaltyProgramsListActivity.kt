/*
 * Hosts the loyalty programs list. On creation it reuses the list fragment already in the content
 * frame, or adds a new one, then builds a presenter around that fragment. The presenter is not
 * stored here; its constructor calls setPresenter on the fragment, and the fragment keeps the
 * reference.
 */
package com.teldano.android.settings.loyalty_programs

import android.os.Bundle

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.settings.BaseSettingsActivity

import org.jetbrains.anko.bundleOf

class LoyaltyProgramsListActivity : BaseSettingsActivity() {

    override val menuRes: Int?
        get() = R.menu.loyalty_programs_list_menu
    override val toolbarTitleRes: Int
        get() = R.string.settings_loyalty_programs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, such as a rotation, the fragment manager restores the earlier
        // fragment, so reusing it avoids putting a second one in the frame. A new presenter is
        // built on every onCreate either way.
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as LoyaltyProgramsListFragment? ?: addLoyaltyProgramsFragment()

        LoyaltyProgramsListPresenter(
                Injection.provideRepository(),
                fragment,
                Injection.provideSchedulerProvider())
    }

    /**
     * Gives the new fragment an empty arguments bundle and attaches it to contentFrame before
     * returning it.
     */
    private fun addLoyaltyProgramsFragment(): LoyaltyProgramsListFragment {
        return LoyaltyProgramsListFragment::class.java.newInstance().apply {
            arguments = bundleOf()
            addFragmentToActivity(supportFragmentManager, this, R.id.contentFrame)
        }
    }

}
