/*
 * An empty Hilt view model with no state, requested by ExpenseFragment.
 */
package com.teldano.android.trip_and_expense.view.ui.expense

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExpenseViewModel @Inject constructor(): ViewModel()
