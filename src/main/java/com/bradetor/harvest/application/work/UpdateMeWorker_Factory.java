/*
 * Builds UpdateMeWorker instances from a caller-supplied Context and WorkerParameters plus a
 * HarvestApi and Preferences taken from providers. get resolves both providers on every call and
 * then delegates to newInstance, the only place here that calls the worker constructor.
 */
package com.bradetor.harvest.application.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.data.Preferences;

import javax.inject.Provider;

public final class UpdateMeWorker_Factory {
  private final Provider<HarvestApi> apiProvider;

  private final Provider<Preferences> preferencesProvider;

  public UpdateMeWorker_Factory(Provider<HarvestApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public UpdateMeWorker get(Context appContext, WorkerParameters params) {
    // Runtime arguments precede the injected ones, matching the order of the worker constructor's
    // parameters.
    return newInstance(appContext, params, apiProvider.get(), preferencesProvider.get());
  }

  public static UpdateMeWorker_Factory create(Provider<HarvestApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    return new UpdateMeWorker_Factory(apiProvider, preferencesProvider);
  }

  public static UpdateMeWorker newInstance(Context appContext, WorkerParameters params,
      HarvestApi api, Preferences preferences) {
    return new UpdateMeWorker(appContext, params, api, preferences);
  }
}
