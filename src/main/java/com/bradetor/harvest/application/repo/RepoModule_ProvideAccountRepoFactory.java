/*
 * Supplies an AccountRepo to the dependency graph by pulling an API client, preferences, a
 * database and analytics from their providers and passing them to RepoModule.provideAccountRepo.
 * Each call to get resolves all four providers in that order, then goes through the static
 * provideAccountRepo, which rejects a null result. No repository is cached here, so any reuse
 * depends on what wraps this factory.
 */
package com.bradetor.harvest.application.repo;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.AppDatabase;
import com.bradetor.harvest.data.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideAccountRepoFactory implements Factory<AccountRepo> {
  private final RepoModule module;

  private final Provider<HarvestApi> apiProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideAccountRepoFactory(RepoModule module, Provider<HarvestApi> apiProvider,
      Provider<Preferences> preferencesProvider, Provider<AppDatabase> dbProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountRepo get() {
    // Every call asks each provider afresh, so whether the same instances come back depends on how
    // those providers are scoped.
    return provideAccountRepo(module, apiProvider.get(), preferencesProvider.get(), dbProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideAccountRepoFactory create(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<Preferences> preferencesProvider,
      Provider<AppDatabase> dbProvider, Provider<Analytics> analyticsProvider) {
    return new RepoModule_ProvideAccountRepoFactory(module, apiProvider, preferencesProvider, dbProvider, analyticsProvider);
  }

  public static AccountRepo provideAccountRepo(RepoModule instance, HarvestApi api,
      Preferences preferences, AppDatabase db, Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepo(api, preferences, db, analytics));
  }
}
