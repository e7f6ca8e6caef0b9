package com.teldano.android.custom_views.hotel

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Hotel widget action: a "See rooms" button that calls onSeeRooms when tapped.
 */
@Composable
fun HotelWidget(onSeeRooms: () -> Unit) {
    Button(onClick = onSeeRooms) {
        Text(text = "See rooms")
    }
}
