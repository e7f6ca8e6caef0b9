package com.teldano.android.trip_and_expense.view.ui.trip

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * State of the trip tabs; holds no state or dependencies yet.
 */
@HiltViewModel
class TripViewModel @Inject constructor() : ViewModel()
