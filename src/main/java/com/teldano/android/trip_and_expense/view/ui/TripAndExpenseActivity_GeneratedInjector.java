/*
 * Declares one method that injects dependencies into a TripAndExpenseActivity.
 */
package com.teldano.android.trip_and_expense.view.ui;

public interface TripAndExpenseActivity_GeneratedInjector {
  void injectTripAndExpenseActivity(TripAndExpenseActivity tripAndExpenseActivity);
}
