/*
 * Exposes the AddEditExpenseViewModel key as a Factory. create() returns one shared instance held
 * in a nested holder class. get() and provide() return the KeyModule string after a not-null
 * check.
 */
package com.bradetor.harvest.presentation.expenses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditExpenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddEditExpenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddEditExpenseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class initialisation makes the instance lazy and thread-safe without any locking.
   */
  private static final class InstanceHolder {
    private static final AddEditExpenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEditExpenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
