/*
 * Creates ProjectsViewModel instances for Dagger by resolving the stored ProjectRepo provider on
 * each get and forwarding the repository to the constructor via newInstance; create only wraps a
 * provider and resolves nothing.
 */
package com.bradetor.harvest.presentation.projects;

import com.bradetor.harvest.application.repo.ProjectRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsViewModel_Factory implements Factory<ProjectsViewModel> {
  private final Provider<ProjectRepo> projectRepoProvider;

  public ProjectsViewModel_Factory(Provider<ProjectRepo> projectRepoProvider) {
    this.projectRepoProvider = projectRepoProvider;
  }

  @Override
  public ProjectsViewModel get() {
    // A new ProjectsViewModel is built on every call; any sharing of the repository depends on how
    // the provider is scoped.
    return newInstance(projectRepoProvider.get());
  }

  public static ProjectsViewModel_Factory create(Provider<ProjectRepo> projectRepoProvider) {
    return new ProjectsViewModel_Factory(projectRepoProvider);
  }

  public static ProjectsViewModel newInstance(ProjectRepo projectRepo) {
    return new ProjectsViewModel(projectRepo);
  }
}
