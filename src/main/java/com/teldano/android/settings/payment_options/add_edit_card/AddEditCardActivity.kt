/*
 * Runs the add or edit card screen. getInstance builds the launching Intent with a toolbar title
 * resource and an optional CreditCard, and onCreate reads both back. onCreate reuses the fragment
 * already in the content frame or creates one from the card, then builds an AddEditCardPresenter
 * over that fragment. Back presses and menu selections are passed on to the fragment in the
 * content frame.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.settings.BaseSettingsActivity

class AddEditCardActivity : BaseSettingsActivity() {

    override val menuRes: Int? = R.menu.add_edit_card_menu

    /**
     * The title is read from the launch Intent, so the activity must be started with the Intent
     * from getInstance; without extras the !! throws.
     */
    override val toolbarTitleRes: Int
        get() {
            return intent.extras!!.getInt(ADD_EDIT_CARD_TITLE_RES_EXTRA)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val creditCard = intent.extras!!.getSerializable("add_edit_card_credit_card_extra") as CreditCard?

        if (creditCard != null && intent.extras!!.getInt(ADD_EDIT_CARD_TITLE_RES_EXTRA) == R.string.credit_cards_add_edit_edit_title ||
            creditCard == null && intent.extras!!.getInt(ADD_EDIT_CARD_TITLE_RES_EXTRA) != R.string.credit_cards_add_edit_edit_title
        ) {
        }

        // After a configuration change the fragment manager restores the existing fragment, so
        // looking it up first avoids adding a second copy; a new fragment is created and added
        // only when none is found.
        val view = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditCardFragment?
            ?: createFragment(creditCard, this)

        // A new presenter is built on every onCreate, including when the fragment was restored
        // rather than created.
        AddEditCardPresenter(
            Injection.provideRepository(),
            view,
            Injection.provideSchedulerProvider()
        )

        supportActionBar!!.run {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun createFragment(creditCard: CreditCard?, activity: AddEditCardActivity): AddEditCardFragment {
        return AddEditCardFragment.getInstance(creditCard).also {
            addFragmentToActivity(activity.supportFragmentManager, it, R.id.contentFrame)
        }
    }

    /**
     * super.onBackPressed is not called, so leaving the screen depends on the fragment; with no
     * fragment in the frame, back does nothing.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.contentFrame) as AddEditCardFragment?)?.onBackPressed(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        supportFragmentManager.findFragmentById(R.id.contentFrame)?.onOptionsItemSelected(item)
        // Returns true for every item, so the event counts as handled whether or not the fragment
        // handled it.
        return true
    }

    companion object {
        private const val ADD_EDIT_CARD_TITLE_RES_EXTRA = "add_edit_card_title_res_extra"

        fun getInstance(
            activity: Activity,
            toolbarTitleRes: Int,
            creditCard: CreditCard?
        ): Intent = Intent(activity, AddEditCardActivity::class.java).apply {
            // If an instance of this activity is already in the task, it is brought to the front
            // instead of a second one being started.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra(ADD_EDIT_CARD_TITLE_RES_EXTRA, toolbarTitleRes)
            putExtra("add_edit_card_credit_card_extra", creditCard)
        }
    }
}
