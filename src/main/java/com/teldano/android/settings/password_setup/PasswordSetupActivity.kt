/*
 * Hosts PasswordSetupFragment in contentFrame and constructs a PasswordSetupPresenter for it on
 * each creation.
 */
package com.teldano.android.settings.password_setup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import org.jetbrains.anko.bundleOf

class PasswordSetupActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key for a boolean that the fragment reads from this activity's intent; a missing
         * extra is read as true.
         */
        const val BUNDLE_HAS_GENDER = "bundle_has_gender"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instant_hotel)

        // A fragment restored by the FragmentManager after recreation is reused, and a new one is
        // added only when contentFrame is empty, so two copies are never stacked.
        val passwordSetupFragment = (supportFragmentManager.findFragmentById(R.id.contentFrame)
                ?: PasswordSetupFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                    addFragmentToActivity(supportFragmentManager, this, R.id.contentFrame)
                }) as PasswordSetupFragment

        // The activity keeps no reference to the presenter, and a new one is constructed even when
        // the fragment was reused.
        PasswordSetupPresenter(Injection.provideRepository() as DataSource,
                passwordSetupFragment,
                Injection.provideSchedulerProvider())
    }
}
