/*
 * Builds the address settings screen shared by concrete activities, which supply the address type
 * and the presenter. An existing fragment in contentFrame is reused after recreation instead of
 * being added twice. A new presenter is attached to that fragment on every create.
 */
package com.teldano.android.settings.address

import android.os.Bundle

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.settings.BaseSettingsActivity

import org.jetbrains.anko.bundleOf

abstract class BaseAddressActivity : BaseSettingsActivity() {
    override val menuRes: Int? = R.menu.settings_base_save_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val addressFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as AddressFragment? ?: AddressFragment::class.java.newInstance().also { fragment ->
            fragment.arguments = bundleOf(setAddressType())
            addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        }
        createPresenter(addressFragment)
    }

    abstract fun setAddressType(): Pair<String, Int>
    abstract fun createPresenter(view: AddressContract.View): BaseAddressPresenter
}
