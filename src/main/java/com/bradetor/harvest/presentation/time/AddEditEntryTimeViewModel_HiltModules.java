/*
 * Hooks AddEditEntryTimeViewModel into Hilt's view model machinery. KeyModule contributes the
 * class's qualified name to a multibound string set, and BindsModule binds the injected view model
 * into a ViewModel map under that same key.
 */
package com.bradetor.harvest.presentation.time;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register {@link AddEditEntryTimeViewModel} in the Hilt ViewModel key set and ViewModel map.
 */
public final class AddEditEntryTimeViewModel_HiltModules {
  /**
   * The enclosing class only namespaces the two modules and is never instantiated.
   */
  private AddEditEntryTimeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on binds exactly. A mismatch leaves the key set and the
      // ViewModel map naming different entries.
      return "com.bradetor.harvest.presentation.time.AddEditEntryTimeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bradetor.harvest.presentation.time.AddEditEntryTimeViewModel")
    public abstract ViewModel binds(AddEditEntryTimeViewModel vm);
  }
}
