/*
 * Hosts the one ExpressTrainFragment that runs the express train flow, creating it on first launch
 * and forwarding back presses and activity results to it, so the fragment owns navigation and
 * result handling.
 */
package com.teldano.android.instant_options.train.container

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ExpressTrainActivity : AppCompatActivity() {
    var currentFragment: ExpressTrainFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instant_hotel)

        // After recreation the fragment manager already holds the fragment in contentFrame, so it
        // is reused instead of adding a second copy.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as ExpressTrainFragment?
                ?: createExpressTrainFragment()
    }

    private fun createExpressTrainFragment() = ExpressTrainFragment::class.java.newInstance().apply {
        arguments = bundleOf()
    }.let {
        addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
        it
    }

    /**
     * super is not called, so the activity closes only if the fragment itself finishes it.
     */
    override fun onBackPressed() {
        currentFragment?.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
