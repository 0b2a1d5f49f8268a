/*
 * Supplies LoginViewModel objects to Dagger: it holds an AccountRepo provider and, on each get,
 * resolves it and passes the result to the constructor through newInstance.
 */
package com.bradetor.harvest.presentation.login;

import com.bradetor.harvest.application.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  public LoginViewModel_Factory(Provider<AccountRepo> accountRepoProvider) {
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public LoginViewModel get() {
    // The repository is fetched when get runs, not when the factory is built, so how many
    // AccountRepo instances exist is decided by the provider.
    return newInstance(accountRepoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AccountRepo> accountRepoProvider) {
    return new LoginViewModel_Factory(accountRepoProvider);
  }

  public static LoginViewModel newInstance(AccountRepo accountRepo) {
    return new LoginViewModel(accountRepo);
  }
}
