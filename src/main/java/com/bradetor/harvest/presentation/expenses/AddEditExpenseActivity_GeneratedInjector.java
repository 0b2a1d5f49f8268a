/*
 * Declares the one method through which a component injects an AddEditExpenseActivity.
 */
package com.bradetor.harvest.presentation.expenses;

public interface AddEditExpenseActivity_GeneratedInjector {
  void injectAddEditExpenseActivity(AddEditExpenseActivity addEditExpenseActivity);
}
