/*
 * Yields an ExpenseRepo by resolving API, database and analytics providers and passing the
 * instances to RepoModule.provideExpenseRepo. create and the constructor only store references,
 * and nothing is resolved until get runs all three providers, once per call. The static
 * provideExpenseRepo holds both the module call and the null check, so get and any direct caller
 * share one path.
 */
package com.bradetor.harvest.application.repo;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideExpenseRepoFactory implements Factory<ExpenseRepo> {
  private final RepoModule module;

  private final Provider<HarvestApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<Analytics> analyticsProvider;

  public RepoModule_ProvideExpenseRepoFactory(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ExpenseRepo get() {
    // Argument order must match the module method's parameters: api, db, then analytics.
    return provideExpenseRepo(module, apiProvider.get(), dbProvider.get(), analyticsProvider.get());
  }

  public static RepoModule_ProvideExpenseRepoFactory create(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider,
      Provider<Analytics> analyticsProvider) {
    return new RepoModule_ProvideExpenseRepoFactory(module, apiProvider, dbProvider, analyticsProvider);
  }

  public static ExpenseRepo provideExpenseRepo(RepoModule instance, HarvestApi api, AppDatabase db,
      Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideExpenseRepo(api, db, analytics));
  }
}
