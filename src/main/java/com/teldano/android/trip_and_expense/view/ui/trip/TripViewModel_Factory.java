/*
 * Builds TripViewModel for Dagger with no dependencies; create returns one shared factory, while
 * get and newInstance make a new TripViewModel on each call.
 */
package com.teldano.android.trip_and_expense.view.ui.trip;

import dagger.internal.Factory;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  @Override
  public TripViewModel get() {
    return newInstance();
  }

  public static TripViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TripViewModel newInstance() {
    return new TripViewModel();
  }

  private static final class InstanceHolder {
    private static final TripViewModel_Factory INSTANCE = new TripViewModel_Factory();
  }
}
