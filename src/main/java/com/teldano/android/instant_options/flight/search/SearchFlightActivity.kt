/*
 * Hosts the flight search screen. It reuses a fragment already in contentFrame, or builds one from
 * three int extras and adds it. It then creates a presenter with that fragment, a scheduler
 * provider and the repository, every time onCreate runs.
 */
package com.teldano.android.instant_options.flight.search

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection

class SearchFlightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)

        // When no fragment exists yet, missing extras make the !! throw. A missing key inside the
        // extras gives 0 from getInt.
        val searchFlightFragment: SearchFlightFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as SearchFlightFragment? ?: SearchFlightFragment.newInstance(
                intent.extras!!.getInt("resource_id"),
                intent.extras!!.getInt("title_id"),
                intent.extras!!.getInt("drawable_id")
        ).also {
            addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
        }

        // Create the presenter
        SearchFlightPresenter(
                searchFlightFragment,
                Injection.provideSchedulerProvider(),
                Injection.provideRepository()
        )
    }
}
