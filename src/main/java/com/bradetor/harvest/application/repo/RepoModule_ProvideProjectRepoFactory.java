/*
 * Produces a ProjectRepo from a HarvestApi and an AppDatabase by delegating to
 * RepoModule.provideProjectRepo. Providers are stored at construction and resolved in get, once
 * per call, and the resulting repository is not cached.
 */
package com.bradetor.harvest.application.repo;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideProjectRepoFactory implements Factory<ProjectRepo> {
  private final RepoModule module;

  private final Provider<HarvestApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  public RepoModule_ProvideProjectRepoFactory(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProjectRepo get() {
    return provideProjectRepo(module, apiProvider.get(), dbProvider.get());
  }

  public static RepoModule_ProvideProjectRepoFactory create(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider) {
    return new RepoModule_ProvideProjectRepoFactory(module, apiProvider, dbProvider);
  }

  public static ProjectRepo provideProjectRepo(RepoModule instance, HarvestApi api, AppDatabase db) {
    // If the module returns null, the check throws a NullPointerException, so callers of get never
    // receive a null ProjectRepo.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectRepo(api, db));
  }
}
