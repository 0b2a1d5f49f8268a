/*
 * Builds HarvestApi for Dagger by resolving a Gson and an OkHttpClient from their providers and
 * passing both to ApiModule.provideHarvestApi. No instance is kept, so each get queries both
 * providers and calls the module again.
 */
package com.bradetor.harvest.application.api;

import com.google.gson.Gson;
import com.bradetor.harvest.api.HarvestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideHarvestApiFactory implements Factory<HarvestApi> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideHarvestApiFactory(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HarvestApi get() {
    // The providers are resolved in argument order: Gson first, then the OkHttpClient.
    return provideHarvestApi(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideHarvestApiFactory create(
      ApiModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideHarvestApiFactory(module, gsonProvider, okHttpClientProvider);
  }

  public static HarvestApi provideHarvestApi(
      ApiModule instance, Gson gson, OkHttpClient okHttpClient) {
    // If the module returns null, this throws NullPointerException instead of letting a null
    // HarvestApi reach callers.
    return Preconditions.checkNotNullFromProvides(instance.provideHarvestApi(gson, okHttpClient));
  }
}
