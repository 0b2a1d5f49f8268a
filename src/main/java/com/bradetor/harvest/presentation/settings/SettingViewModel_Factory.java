/*
 * Builds SettingViewModel objects for Dagger; each get asks the stored AccountRepo provider for a
 * repository and passes it into the constructor through the static newInstance.
 */
package com.bradetor.harvest.presentation.settings;

import com.bradetor.harvest.application.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public SettingViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public SettingViewModel get() {
    // Resolving the provider here rather than in the constructor keeps factory creation cheap and
    // defers the AccountRepo lookup until a view model is actually requested.
    return newInstance(accountRepoProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<AccountRepo> accountRepoProvider) {
    return new SettingViewModel_Factory(accountRepoProvider);
  }

  public static SettingViewModel newInstance(AccountRepo accountRepo) {
    return new SettingViewModel(accountRepo);
  }
}
