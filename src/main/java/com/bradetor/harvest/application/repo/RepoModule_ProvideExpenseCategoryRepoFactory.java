/*
 * Builds an ExpenseCategoryRepo for injection from a HarvestApi and an AppDatabase and hands both
 * to RepoModule.provideExpenseCategoryRepo. On every call, get fetches the two providers in turn
 * and goes through the static provideExpenseCategoryRepo, which can also build the repository
 * without providers.
 */
package com.bradetor.harvest.application.repo;

import com.bradetor.harvest.api.HarvestApi;
import com.bradetor.harvest.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideExpenseCategoryRepoFactory implements Factory<ExpenseCategoryRepo> {
  private final RepoModule module;

  private final Provider<HarvestApi> apiProvider;

  private final Provider<AppDatabase> dbProvider;

  public RepoModule_ProvideExpenseCategoryRepoFactory(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ExpenseCategoryRepo get() {
    return provideExpenseCategoryRepo(module, apiProvider.get(), dbProvider.get());
  }

  public static RepoModule_ProvideExpenseCategoryRepoFactory create(RepoModule module,
      Provider<HarvestApi> apiProvider, Provider<AppDatabase> dbProvider) {
    return new RepoModule_ProvideExpenseCategoryRepoFactory(module, apiProvider, dbProvider);
  }

  public static ExpenseCategoryRepo provideExpenseCategoryRepo(RepoModule instance, HarvestApi api,
      AppDatabase db) {
    // A null from the module method throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideExpenseCategoryRepo(api, db));
  }
}
