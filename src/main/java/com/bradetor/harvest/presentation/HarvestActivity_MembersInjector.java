/*
 * Fills the preferences, bus and analytics fields of a HarvestActivity from three providers. The
 * constructor and create() only store the providers. injectMembers asks each provider for a value
 * at injection time and passes that value to a static setter that writes the field. The setters
 * are public and static so that injectors for subclasses can reuse them to fill the inherited
 * fields without holding an instance of this class.
 */
package com.bradetor.harvest.presentation;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.Preferences;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HarvestActivity_MembersInjector implements MembersInjector<HarvestActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public HarvestActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HarvestActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    return new HarvestActivity_MembersInjector(preferencesProvider, busProvider, analyticsProvider);}

  @Override
  public void injectMembers(HarvestActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(HarvestActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBus(HarvestActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(HarvestActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
