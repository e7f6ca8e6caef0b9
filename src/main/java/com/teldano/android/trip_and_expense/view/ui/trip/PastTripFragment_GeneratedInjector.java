/*
 * Declares the one method Dagger calls to inject a PastTripFragment.
 */
package com.teldano.android.trip_and_expense.view.ui.trip;

public interface PastTripFragment_GeneratedInjector {
  void injectPastTripFragment(PastTripFragment pastTripFragment);
}
