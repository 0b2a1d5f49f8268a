/*
 * Produces TasksListViewModel instances for Dagger by pulling a ProjectRepo from the stored
 * provider on every get and handing it to the constructor through newInstance.
 */
package com.bradetor.harvest.presentation.tasks;

import com.bradetor.harvest.application.repo.ProjectRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksListViewModel_Factory implements Factory<TasksListViewModel> {
  private final Provider<ProjectRepo> repoProvider;

  public TasksListViewModel_Factory(Provider<ProjectRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public TasksListViewModel get() {
    // Each call constructs a separate view model; the provider decides whether the ProjectRepo
    // passed in is shared.
    return newInstance(repoProvider.get());
  }

  public static TasksListViewModel_Factory create(Provider<ProjectRepo> repoProvider) {
    return new TasksListViewModel_Factory(repoProvider);
  }

  public static TasksListViewModel newInstance(ProjectRepo repo) {
    return new TasksListViewModel(repo);
  }
}
