/*
 * Wires SettingViewModel into Hilt's view model lookup. KeyModule puts the class's qualified name
 * into a set of strings, and BindsModule binds the injected view model into a ViewModel map keyed
 * by the same name.
 */
package com.bradetor.harvest.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link SettingViewModel} in the Hilt ViewModel key set and ViewModel map.
 */
public final class SettingViewModel_HiltModules {
  /**
   * The enclosing class only namespaces the modules and is never instantiated.
   */
  private SettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string equal to the @StringKey on binds; if they differ, the set and the map no
      // longer point at the same view model.
      return "com.bradetor.harvest.presentation.settings.SettingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradetor.harvest.presentation.settings.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }
}
