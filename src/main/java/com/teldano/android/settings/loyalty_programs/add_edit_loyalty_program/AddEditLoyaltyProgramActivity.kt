/*
 * Runs the screen for adding or editing a loyalty program. The companion builder puts an optional
 * ProfileLoyaltyProgram into an Intent. onCreate reads it back under the same key and passes it,
 * even when null, to a new AddEditLoyaltyProgramFragment placed in contentFrame.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.BaseSettingsActivity

class AddEditLoyaltyProgramActivity : BaseSettingsActivity() {
    override val menuRes: Int? = R.menu.settings_base_save_menu
    override val toolbarTitleRes = R.string.settings_loyalty_programs

    companion object {
        fun getInstance(activity: Activity, loyaltyProgram: ProfileLoyaltyProgram?): Intent {
            val intent = Intent(activity, AddEditLoyaltyProgramActivity::class.java)

            // The key must match the one read in onCreate, or the fragment always receives null.
            intent.putExtra("add_edit_loyalty_program_extra", loyaltyProgram)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The nullable cast turns a missing extra into null rather than an exception.
        val loyaltyProgram =
            intent.extras?.getSerializable("add_edit_loyalty_program_extra") as ProfileLoyaltyProgram?

        val loyaltyProgramsFragment =
            supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditLoyaltyProgramFragment?

        if (loyaltyProgramsFragment == null) {
            addFragment(loyaltyProgram)
        }

        // The !! throws if the theme provides no action bar.
        supportActionBar!!.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun addFragment(program: ProfileLoyaltyProgram?): AddEditLoyaltyProgramFragment {
        return AddEditLoyaltyProgramFragment.getInstance(program).also {
            addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
        }
    }
}
