/*
 * Creates a TimeRepo by taking an API client, a database and an analytics instance from their
 * providers and passing them to RepoModule.provideTimeRepo. Because get resolves the providers and
 * calls the module anew each time, two calls can yield two distinct repositories unless a scoped
 * wrapper sits in front. The module instance is fixed at construction and shared by all calls.
 */
package com.bradetor.harvest.application.repo;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideTimeRepoFactory implements Factory<TimeRepo> {
  private final RepoModule module;

  private final Provider<HarvestApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideTimeRepoFactory(RepoModule module, Provider<HarvestApi> apiProvider,
      Provider<AppDatabase> dbProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TimeRepo get() {
    return provideTimeRepo(module, apiProvider.get(), dbProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideTimeRepoFactory create(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider,
      Provider<Analytics> analyticsProvider) {
    return new RepoModule_ProvideTimeRepoFactory(module, apiProvider, dbProvider, analyticsProvider);
  }

  public static TimeRepo provideTimeRepo(RepoModule instance, HarvestApi api, AppDatabase db,
      Analytics analytics) {
    // A null result from provideTimeRepo becomes an immediate NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeRepo(api, db, analytics));
  }
}
