/*
 * Registers TimeListViewModel with Hilt through matched modules. KeyModule places its fully
 * qualified class name in a string set, and BindsModule adds the view model to a ViewModel map
 * under the identical string key.
 */
package com.bradetor.harvest.presentation.time;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link TimeListViewModel} in the Hilt ViewModel key set and ViewModel map.
 */
public final class TimeListViewModel_HiltModules {
  /**
   * The outer class only groups the nested modules and is never instantiated.
   */
  private TimeListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal in step with the @StringKey below, because the set entry and the map
      // entry are tied together only by this string.
      return "com.bradetor.harvest.presentation.time.TimeListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger provides the implementation; the parameter type selects TimeListViewModel as the
     * value for this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.bradetor.harvest.presentation.time.TimeListViewModel")
    public abstract ViewModel binds(TimeListViewModel vm);
  }
}
