/*
 * Hosts the change-password screen. It reuses the ChangePasswordFragment already in the content
 * frame or adds a new one, then builds a ChangePasswordPresenter with the repository and scheduler
 * provider from Injection.
 */
package com.teldano.android.settings.account.change_password

import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.settings.BaseSettingsActivity

class ChangePasswordActivity : BaseSettingsActivity() {

    override val toolbarTitleRes: Int = R.string.change_password_title
    override val menuRes: Int? = R.menu.settings_base_save_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looking up the existing fragment first keeps a restored fragment from being added a
        // second time after the activity is recreated.
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ChangePasswordFragment?
                ?: ChangePasswordFragment().also {
                    addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
                }

        // The presenter attaches itself to the fragment in its constructor
        ChangePasswordPresenter(
                Injection.provideRepository(),
                fragment,
                Injection.provideSchedulerProvider())
    }
}
