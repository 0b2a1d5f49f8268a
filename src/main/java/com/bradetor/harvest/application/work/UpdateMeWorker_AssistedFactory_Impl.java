/*
 * Implements the UpdateMeWorker assisted factory by passing the runtime Context and
 * WorkerParameters to UpdateMeWorker_Factory, which adds the API and preferences from its
 * providers.
 */
package com.bradetor.harvest.application.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateMeWorker_AssistedFactory_Impl implements UpdateMeWorker_AssistedFactory {
  private final UpdateMeWorker_Factory delegateFactory;

  UpdateMeWorker_AssistedFactory_Impl(UpdateMeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateMeWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<UpdateMeWorker_AssistedFactory> create(
      UpdateMeWorker_Factory delegateFactory) {
    // A single wrapped instance, so every lookup of this provider yields the same factory object.
    return InstanceFactory.create(new UpdateMeWorker_AssistedFactory_Impl(delegateFactory));
  }
}
