/*
 * Adds the UpdateMeWorker assisted factory to a string-keyed map of worker factories, keyed by the
 * worker's fully qualified class name.
 */
package com.bradetor.harvest.application.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateMeWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bradetor.harvest.application.work.UpdateMeWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateMeWorker_AssistedFactory factory);
}
