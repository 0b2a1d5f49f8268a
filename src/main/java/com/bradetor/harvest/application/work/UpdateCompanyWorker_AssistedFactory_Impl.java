/*
 * Implements the UpdateCompanyWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to UpdateCompanyWorker_Factory, which adds the API and preferences from its
 * providers.
 */
package com.bradetor.harvest.application.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateCompanyWorker_AssistedFactory_Impl implements UpdateCompanyWorker_AssistedFactory {
  private final UpdateCompanyWorker_Factory delegateFactory;

  UpdateCompanyWorker_AssistedFactory_Impl(UpdateCompanyWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateCompanyWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<UpdateCompanyWorker_AssistedFactory> create(
      UpdateCompanyWorker_Factory delegateFactory) {
    // Wraps one fixed instance, so every request to this provider returns the same factory object.
    return InstanceFactory.create(new UpdateCompanyWorker_AssistedFactory_Impl(delegateFactory));
  }
}
