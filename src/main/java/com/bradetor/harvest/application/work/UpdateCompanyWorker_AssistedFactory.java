/*
 * Factory contract for building an UpdateCompanyWorker from a Context and WorkerParameters.
 */
package com.bradetor.harvest.application.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateCompanyWorker_AssistedFactory extends WorkerAssistedFactory<UpdateCompanyWorker> {
}
