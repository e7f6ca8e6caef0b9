/*
 * Hosts the card list screen. It reuses the CardsListFragment already in contentFrame, such as
 * after recreation, or adds a new one with an empty argument bundle. It then builds a
 * CardsListPresenter for that fragment with the repository and scheduler from Injection. Activity
 * results are passed on to the fragment as a page reload.
 */
package com.teldano.android.settings.payment_options

import android.content.Intent
import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.settings.BaseSettingsActivity
import org.jetbrains.anko.bundleOf

/**
 * Display a list of cards which user own
 */

class CardsListActivity : BaseSettingsActivity() {

    override var menuRes: Int? = R.menu.cards_list_menu

    override val toolbarTitleRes: Int = R.string.credit_cards_list_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var fragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as CardsListFragment?
        if (fragment == null) {
            // Create the fragment
            fragment = CardsListFragment::class.java.newInstance()

            fragment.arguments = bundleOf()

            addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }

        // Built on every onCreate, including when the fragment was reused, and not kept in a field
        // of the activity.
        CardsListPresenter(
                repository = Injection.provideRepository(),
                view = fragment!!,
                schedulerProvider = Injection.provideSchedulerProvider())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame)

        (fragment as? CardsListFragment)?.reloadPage()
    }
}
