/*
 * Displays the train legs passed in the starting intent as a vertical list through
 * ItineraryTrainLegAdapter. A back button finishes the activity.
 */
package com.teldano.android.itinerary.legs

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.train.selection.TrainLeg

class TrainLegsActivity : AppCompatActivity() {

    companion object {
        const val BUNDLE_TRAIN_LEGS = "bundle_train_legs"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_itinerary_train_leg)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorDestructive110)

        // The caller must put an ArrayList of TrainLeg under BUNDLE_TRAIN_LEGS, because this cast
        // fails if the extra is missing or has another type.
        val legs = intent.getSerializableExtra(BUNDLE_TRAIN_LEGS) as ArrayList<TrainLeg>
        val adapter = ItineraryTrainLegAdapter(this, legs)
        findViewById<RecyclerView>(R.id.train_changes).apply {
            // The RecyclerView's size is declared independent of its adapter contents.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }

        findViewById<ImageButton>(R.id.back_button).setOnClickListener { finish() }
    }

}
