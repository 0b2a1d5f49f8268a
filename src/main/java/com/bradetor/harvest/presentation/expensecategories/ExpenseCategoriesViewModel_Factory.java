/*
 * Builds ExpenseCategoriesViewModel instances for Dagger. get() pulls an ExpenseCategoryRepo from
 * the stored provider on each call and passes it to newInstance, which runs the constructor.
 * Callers that already hold a repo can call newInstance directly and skip the provider.
 */
package com.bradetor.harvest.presentation.expensecategories;

import com.bradetor.harvest.application.repo.ExpenseCategoryRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpenseCategoriesViewModel_Factory implements Factory<ExpenseCategoriesViewModel> {
  private final Provider<ExpenseCategoryRepo> expenseCategoryRepoProvider;

  public ExpenseCategoriesViewModel_Factory(
      Provider<ExpenseCategoryRepo> expenseCategoryRepoProvider) {
    this.expenseCategoryRepoProvider = expenseCategoryRepoProvider;
  }

  @Override
  public ExpenseCategoriesViewModel get() {
    return newInstance(expenseCategoryRepoProvider.get());
  }

  public static ExpenseCategoriesViewModel_Factory create(
      Provider<ExpenseCategoryRepo> expenseCategoryRepoProvider) {
    return new ExpenseCategoriesViewModel_Factory(expenseCategoryRepoProvider);
  }

  public static ExpenseCategoriesViewModel newInstance(ExpenseCategoryRepo expenseCategoryRepo) {
    return new ExpenseCategoriesViewModel(expenseCategoryRepo);
  }
}
