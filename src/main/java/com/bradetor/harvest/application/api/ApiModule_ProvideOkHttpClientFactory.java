/*
 * Supplies an OkHttpClient for Dagger by fetching a Context, Preferences and an Otto Bus from
 * their providers and handing them to ApiModule.provideOkHttpClient. The constructor only stores
 * the module and the providers. Nothing is resolved until get runs, and each get resolves all
 * three providers and calls the module again.
 */
package com.bradetor.harvest.application.api;

import android.content.Context;

import com.bradetor.harvest.data.Preferences;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Bus> busProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Context provider runs before Preferences, and
    // Preferences before the Bus.
    return provideOkHttpClient(
        module, contextProvider.get(), preferencesProvider.get(), busProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Bus> busProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(
        module, contextProvider, preferencesProvider, busProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      ApiModule instance, Context context, Preferences preferences, Bus bus) {
    // If the module returns null, this throws NullPointerException here instead of handing a null
    // client to dependents.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpClient(context, preferences, bus));
  }
}
