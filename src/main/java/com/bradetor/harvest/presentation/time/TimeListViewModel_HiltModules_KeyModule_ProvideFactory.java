/*
 * Turns TimeListViewModel_HiltModules.KeyModule.provide into a Dagger Factory<String>. create
 * returns one shared instance, and get returns the key string after a null check.
 */
package com.bradetor.harvest.presentation.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method yielded null.
    return Preconditions.checkNotNullFromProvides(TimeListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final TimeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
