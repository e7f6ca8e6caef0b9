/*
 * Hosts the trips and expenses screen, which shows one of three sections. launch packs a section
 * number into the intent, and onCreate reads it back and passes it to a placeholder fragment that
 * opens the matching tab. Pressing the up arrow behaves like back.
 */
package com.teldano.android.trip_and_expense.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.databinding.ActivityTripAndExpenseBinding
import com.teldano.android.trip_and_expense.view.ui.components.FragmentTripAndExpensesPlaceHolder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class TripAndExpenseActivity : Hilt_TripAndExpenseActivity() {

    private lateinit var binding: ActivityTripAndExpenseBinding

    companion object {
        /**
         * These are section numbers starting at 1; the placeholder subtracts ACTIVE_TRIPS to turn
         * them into pager positions 0, 1 and 2.
         */
        const val ACTIVE_TRIPS = 1
        const val PAST_TRIPS = 2
        const val EXPENSE = 3
        private const val SCREEN_TYPE = "screen_type"


        @JvmStatic
        fun launch(option: Int, context: Context) {
            val intent = Intent(context, TripAndExpenseActivity::class.java)
            // If an instance already exists, it is brought to the front instead of a new one being
            // created, so onCreate does not run again for that intent.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(SCREEN_TYPE, option)
            context.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTripAndExpenseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs on every onCreate, including recreation. commitAllowingStateLoss does not
        // throw if state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view,
            FragmentTripAndExpensesPlaceHolder.newInstance(intent.extras?.getInt(SCREEN_TYPE) ?: 0))
            .commitAllowingStateLoss()

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
