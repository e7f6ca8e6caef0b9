/*
 * Hosts the flight search form. On create it either reuses the fragment already in the content
 * frame or makes and adds a new one. It then builds the presenter from the scheduler provider,
 * that fragment as the view and the repository. Activity results are passed on to the fragment.
 */
package com.teldano.android.instant_options.flight.container

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection

import org.jetbrains.anko.bundleOf

class SeeAllFlightsFormActivity : AppCompatActivity() {

    var currentFragment: SeeAllFlightsFormFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)


        // findFragmentById returns the fragment the FragmentManager restored, so a recreated
        // activity doesn't add a second form.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as SeeAllFlightsFormFragment?
                ?: createFragment(this)
        val baseSchedulerProvider = Injection.provideSchedulerProvider()
        val seeAllFlightsFormView = currentFragment!! as SeeAllFlightsFormContract.View
        val dataSource = Injection.provideRepository()
        // The presenter is built with the fragment as its view; no reference to it is kept here.
        SeeAllFlightFormPresenter(baseSchedulerProvider, seeAllFlightsFormView, dataSource)
    }

    private fun createFragment(activity: SeeAllFlightsFormActivity): SeeAllFlightsFormFragment {
        // Reflective newInstance needs a public no-argument constructor on the fragment.
        val fragment = SeeAllFlightsFormFragment::class.java.newInstance()

        fragment.arguments = bundleOf(

        )

        addFragmentToActivity(activity.supportFragmentManager, fragment, R.id.contentFrame)
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment?.onActivityResult(requestCode, resultCode, data)

    }
}
