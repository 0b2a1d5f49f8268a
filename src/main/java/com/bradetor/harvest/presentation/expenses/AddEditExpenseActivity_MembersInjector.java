/*
 * Fills the fields of an AddEditExpenseActivity in two steps. First, the three fields inherited
 * from HarvestActivity are set through that class's static setters. Then the activity's own
 * okHttpClient field is set. Unlike the other three, okHttpClient receives the Provider itself
 * rather than a resolved value, so the activity decides when, and how often, to obtain a client.
 */
package com.bradetor.harvest.presentation.expenses;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.Preferences;
import com.bradetor.harvest.presentation.HarvestActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AddEditExpenseActivity_MembersInjector implements MembersInjector<AddEditExpenseActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AddEditExpenseActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<AddEditExpenseActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AddEditExpenseActivity_MembersInjector(preferencesProvider, busProvider, analyticsProvider, okHttpClientProvider);}

  @Override
  public void injectMembers(AddEditExpenseActivity instance) {
    // The inherited fields are resolved now, in the order preferences, bus, analytics, with the
    // same setters that HarvestActivity's own injector uses.
    HarvestActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    HarvestActivity_MembersInjector.injectBus(instance, busProvider.get());
    HarvestActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // The provider is passed without calling get(), so creating an OkHttpClient is deferred until
    // the activity asks for one. Whether repeated get() calls return the same client depends on
    // how the binding is scoped.
    injectOkHttpClient(instance, okHttpClientProvider);
  }

  public static void injectOkHttpClient(AddEditExpenseActivity instance,
      Provider<OkHttpClient> okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
