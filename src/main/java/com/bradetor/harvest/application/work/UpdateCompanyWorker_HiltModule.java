/*
 * Registers the UpdateCompanyWorker assisted factory in a string-keyed map of worker factories,
 * keyed by the worker's fully qualified class name.
 */
package com.bradetor.harvest.application.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateCompanyWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bradetor.harvest.application.work.UpdateCompanyWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateCompanyWorker_AssistedFactory factory);
}
