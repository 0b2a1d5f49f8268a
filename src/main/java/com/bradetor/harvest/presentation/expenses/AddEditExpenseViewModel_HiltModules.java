/*
 * Registers AddEditExpenseViewModel with Hilt through two Dagger modules keyed by its fully
 * qualified class name. KeyModule contributes the name to a set of keys. BindsModule binds the
 * view model into a ViewModel map under that same name.
 */
package com.bradetor.harvest.presentation.expenses;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddEditExpenseViewModel_HiltModules {
  private AddEditExpenseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private static final String KEY = "com.bradetor.harvest.presentation.expenses.AddEditExpenseViewModel";

    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return KEY;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(KeyModule.KEY)
    public abstract ViewModel binds(AddEditExpenseViewModel vm);
  }
}
