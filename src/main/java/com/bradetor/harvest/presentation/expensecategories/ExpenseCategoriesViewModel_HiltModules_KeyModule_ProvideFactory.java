/*
 * Supplies the KeyModule key string as a Factory. One shared instance lives in a lazily loaded
 * holder class. provide() forwards to KeyModule.provide() and checks that the result is not null
 * before returning it.
 */
package com.bradetor.harvest.presentation.expensecategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpenseCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExpenseCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExpenseCategoriesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder class on the first create() call, which builds the single
   * instance lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ExpenseCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
