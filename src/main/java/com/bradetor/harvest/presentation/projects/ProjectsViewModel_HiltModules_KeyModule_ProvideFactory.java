/*
 * Exposes KeyModule.provide as a Dagger Factory<String>, so get and the static provide both return
 * the key string after a null check. create always hands out the one shared instance.
 */
package com.bradetor.harvest.presentation.projects;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProjectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returned null, instead of passing
    // null into the key set.
    return Preconditions.checkNotNullFromProvides(ProjectsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the JVM creates INSTANCE once, the first time create reads this field.
   */
  private static final class InstanceHolder {
    private static final ProjectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProjectsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
