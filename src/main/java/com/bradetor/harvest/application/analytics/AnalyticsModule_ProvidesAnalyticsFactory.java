/*
 * Supplies Analytics to Dagger by passing a Context from contextProvider to
 * AnalyticsModule.providesAnalytics. Nothing is cached, so every get call runs the module method
 * again.
 */
package com.bradetor.harvest.application.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesAnalyticsFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    return providesAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesAnalyticsFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so get never
   * returns null.
   */
  public static Analytics providesAnalytics(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnalytics(context));
  }
}
