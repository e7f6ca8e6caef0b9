/*
 * Declares the one method Dagger calls to inject an ExpenseFragment.
 */
package com.teldano.android.trip_and_expense.view.ui.expense;

public interface ExpenseFragment_GeneratedInjector {
  void injectExpenseFragment(ExpenseFragment expenseFragment);
}
