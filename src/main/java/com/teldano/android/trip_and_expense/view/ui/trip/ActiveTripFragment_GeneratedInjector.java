/*
 * Declares the one method Dagger calls to inject an ActiveTripFragment.
 */
package com.teldano.android.trip_and_expense.view.ui.trip;

public interface ActiveTripFragment_GeneratedInjector {
  void injectActiveTripFragment(ActiveTripFragment activeTripFragment);
}
