/*
 * Registers TripViewModel with Dagger in two ways: BindsModule puts it into a map of ViewModel
 * entries keyed by its full class name, and KeyModule adds that same name to a set of strings.
 */
package com.teldano.android.trip_and_expense.view.ui.trip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TripViewModel_HiltModules {
  private TripViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text must match KeyModule's string exactly; if one changes alone, the map and the
     * set no longer agree.
     */
    @Binds
    @IntoMap
    @StringKey("com.teldano.android.trip_and_expense.view.ui.trip.TripViewModel")
    public abstract ViewModel binds(TripViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.teldano.android.trip_and_expense.view.ui.trip.TripViewModel";
    }
  }
}
