/*
 * Fills the preferences, bus and analytics fields of a HarvestFragment from three providers. The
 * constructor and create() only keep the providers. injectMembers resolves each provider when it
 * is called and hands the value to a public static setter that assigns the field directly.
 * Subclass injectors can call those setters to fill the same inherited fields.
 */
package com.bradetor.harvest.presentation;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.Preferences;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HarvestFragment_MembersInjector implements MembersInjector<HarvestFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public HarvestFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HarvestFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    return new HarvestFragment_MembersInjector(preferencesProvider, busProvider, analyticsProvider);}

  @Override
  public void injectMembers(HarvestFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(HarvestFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBus(HarvestFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(HarvestFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
