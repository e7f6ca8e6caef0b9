/*
 * Tracks the personal-settings view, shows the account screen's fragment in the content frame and
 * connects an AccountPresenter to it. After a configuration change the existing fragment is found
 * and reused. A new presenter is built on every onCreate, with the repository and scheduler
 * provider from Injection.
 */
package com.teldano.android.settings.account

import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.settings.BaseSettingsActivity
import org.jetbrains.anko.bundleOf

class AccountActivity : BaseSettingsActivity() {
    override val toolbarTitleRes = R.string.account_title
    override val menuRes = R.menu.settings_base_save_menu

    lateinit var fragment: AccountFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracking call runs before super.onCreate, so it fires on every creation, including
        // recreation after rotation.
        TrackingService.getInstance(this).track(TrackingService.TrackingEvent.VIEW_PERSONAL_SETTINGS)
        super.onCreate(savedInstanceState)
        // A restored fragment is reused so its entered text survives; a new one is added only when
        // the frame is empty.
        fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AccountFragment? ?: run {
            return@run AccountFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                addFragmentToActivity(supportFragmentManager, this, R.id.contentFrame)
            }
        }
        // The presenter is built but not stored in a field by this activity.
        AccountPresenter(
                Injection.provideRepository() as DataSource,
                fragment,
                Injection.provideSchedulerProvider()
        )
    }
}
