/*
 * Wraps AddEditEntryTimeViewModel_HiltModules.KeyModule.provide as a Dagger Factory<String>; get
 * delegates to the static provide, which null-checks the key, and create returns a single shared
 * instance.
 */
package com.bradetor.harvest.presentation.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditEntryTimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddEditEntryTimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(AddEditEntryTimeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created once, by the JVM, the first time create touches this nested
   * class.
   */
  private static final class InstanceHolder {
    private static final AddEditEntryTimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEditEntryTimeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
