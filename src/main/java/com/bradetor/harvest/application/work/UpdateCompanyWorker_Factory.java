/*
 * Builds UpdateCompanyWorker instances by combining a caller-supplied Context and WorkerParameters
 * with a HarvestApi and Preferences taken from providers. get resolves both providers on each call
 * and then goes through newInstance, the only place here that invokes the worker constructor.
 */
package com.bradetor.harvest.application.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.data.Preferences;

import javax.inject.Provider;

public final class UpdateCompanyWorker_Factory {
  private final Provider<HarvestApi> apiProvider;

  private final Provider<Preferences> preferencesProvider;

  public UpdateCompanyWorker_Factory(Provider<HarvestApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public UpdateCompanyWorker get(Context appContext, WorkerParameters params) {
    // The runtime arguments come first and the injected ones second, matching the worker
    // constructor's parameter order.
    return newInstance(appContext, params, apiProvider.get(), preferencesProvider.get());
  }

  public static UpdateCompanyWorker_Factory create(Provider<HarvestApi> apiProvider,
      Provider<Preferences> preferencesProvider) {
    return new UpdateCompanyWorker_Factory(apiProvider, preferencesProvider);
  }

  public static UpdateCompanyWorker newInstance(Context appContext, WorkerParameters params,
      HarvestApi api, Preferences preferences) {
    return new UpdateCompanyWorker(appContext, params, api, preferences);
  }
}
