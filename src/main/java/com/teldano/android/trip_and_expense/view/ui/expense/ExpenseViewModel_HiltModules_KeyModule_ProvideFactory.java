/*
 * Hands the ExpenseViewModel key string to Dagger: create returns one shared factory, and get and
 * provide both call KeyModule.provide through a null check.
 */
package com.teldano.android.trip_and_expense.view.ui.expense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, because this binding
    // does not allow null.
    return Preconditions.checkNotNullFromProvides(ExpenseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create first touches this holder; class initialization runs once, so
   * each call returns the same object.
   */
  private static final class InstanceHolder {
    private static final ExpenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
