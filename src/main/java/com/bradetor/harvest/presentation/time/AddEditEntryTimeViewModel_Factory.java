/*
 * Creates AddEditEntryTimeViewModel instances for Dagger from two injected dependencies. The
 * factory stores a TimeRepo provider and an Analytics provider. On each get it resolves both and
 * passes them to the constructor through newInstance, and create builds a factory around the two
 * providers without resolving either.
 */
package com.bradetor.harvest.presentation.time;

import com.bradetor.harvest.application.analytics.Analytics;
import com.bradetor.harvest.application.repo.TimeRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditEntryTimeViewModel_Factory implements Factory<AddEditEntryTimeViewModel> {
  private final Provider<TimeRepo> timeRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  public AddEditEntryTimeViewModel_Factory(Provider<TimeRepo> timeRepoProvider,
      Provider<Analytics> analyticsProvider) {
    this.timeRepoProvider = timeRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AddEditEntryTimeViewModel get() {
    // Both providers are resolved on every call, timeRepo first and then analytics, matching the
    // constructor's parameter order. A failure in either lookup means no view model is created.
    return newInstance(timeRepoProvider.get(), analyticsProvider.get());
  }

  public static AddEditEntryTimeViewModel_Factory create(Provider<TimeRepo> timeRepoProvider,
      Provider<Analytics> analyticsProvider) {
    return new AddEditEntryTimeViewModel_Factory(timeRepoProvider, analyticsProvider);
  }

  public static AddEditEntryTimeViewModel newInstance(TimeRepo timeRepo, Analytics analytics) {
    return new AddEditEntryTimeViewModel(timeRepo, analytics);
  }
}
