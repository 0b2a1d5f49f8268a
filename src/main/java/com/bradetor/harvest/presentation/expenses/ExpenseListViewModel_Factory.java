/*
 * Builds ExpenseListViewModel instances. get() resolves the ExpenseRepo provider on each call and
 * hands the repo to newInstance, which invokes the constructor. create() only wraps the provider.
 */
package com.bradetor.harvest.presentation.expenses;

import com.bradetor.harvest.application.repo.ExpenseRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpenseListViewModel_Factory implements Factory<ExpenseListViewModel> {
  private final Provider<ExpenseRepo> expenseRepoProvider;

  public ExpenseListViewModel_Factory(Provider<ExpenseRepo> expenseRepoProvider) {
    this.expenseRepoProvider = expenseRepoProvider;
  }

  @Override
  public ExpenseListViewModel get() {
    return newInstance(expenseRepoProvider.get());
  }

  public static ExpenseListViewModel_Factory create(Provider<ExpenseRepo> expenseRepoProvider) {
    return new ExpenseListViewModel_Factory(expenseRepoProvider);
  }

  public static ExpenseListViewModel newInstance(ExpenseRepo expenseRepo) {
    return new ExpenseListViewModel(expenseRepo);
  }
}
