/*
 * Creates AddEditExpenseViewModel instances from an ExpenseRepo provider and an Analytics
 * provider. get() resolves both providers, the repo first, on every call. It then passes them to
 * newInstance, which calls the constructor in the same argument order. newInstance can also be
 * called directly with dependencies already in hand.
 */
package com.bradetor.harvest.presentation.expenses;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.application.repo.ExpenseRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditExpenseViewModel_Factory implements Factory<AddEditExpenseViewModel> {
  private final Provider<ExpenseRepo> expenseRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public AddEditExpenseViewModel_Factory(Provider<ExpenseRepo> expenseRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.expenseRepoProvider = expenseRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddEditExpenseViewModel get() {
    // No caching takes place, so every call yields a new view model built from freshly resolved
    // dependencies.
    return newInstance(expenseRepoProvider.get(), analyticsProvider.get());
  }

  public static AddEditExpenseViewModel_Factory create(Provider<ExpenseRepo> expenseRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new AddEditExpenseViewModel_Factory(expenseRepoProvider, analyticsProvider);
  }

  public static AddEditExpenseViewModel newInstance(ExpenseRepo expenseRepo, Analytics analytics) {
    return new AddEditExpenseViewModel(expenseRepo, analytics);
  }
}
