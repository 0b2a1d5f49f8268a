/*
 * Supplies TimeListViewModel objects to Dagger, resolving the held TimeRepo provider on each get
 * and passing the repository into the constructor by way of newInstance.
 */
package com.bradetor.harvest.presentation.time;

import com.bradetor.harvest.application.repo.TimeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeListViewModel_Factory implements Factory<TimeListViewModel> {
  private final Provider<TimeRepo> timeRepoProvider;

  public TimeListViewModel_Factory(Provider<TimeRepo> timeRepoProvider) {
    this.timeRepoProvider = timeRepoProvider;
  }

  @Override
  public TimeListViewModel get() {
    // The lookup happens per call, so every view model is built with whatever TimeRepo the
    // provider returns at that moment.
    return newInstance(timeRepoProvider.get());
  }

  public static TimeListViewModel_Factory create(Provider<TimeRepo> timeRepoProvider) {
    return new TimeListViewModel_Factory(timeRepoProvider);
  }

  public static TimeListViewModel newInstance(TimeRepo timeRepo) {
    return new TimeListViewModel(timeRepo);
  }
}
