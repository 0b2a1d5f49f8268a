/*
 * Fills the preferences, bus and analytics fields of a HarvestPreferenceFragment. Three providers
 * are stored when the injector is built through the constructor or create(). injectMembers later
 * calls get() on each provider and passes the result to a public static setter that assigns the
 * matching field. Because the setters are static and public, code outside this class can fill
 * those fields on an instance without going through the providers.
 */
package com.bradetor.harvest.presentation;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.Preferences;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HarvestPreferenceFragment_MembersInjector implements MembersInjector<HarvestPreferenceFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public HarvestPreferenceFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HarvestPreferenceFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider) {
    return new HarvestPreferenceFragment_MembersInjector(preferencesProvider, busProvider, analyticsProvider);}

  @Override
  public void injectMembers(HarvestPreferenceFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(HarvestPreferenceFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBus(HarvestPreferenceFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(HarvestPreferenceFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
