/*
 * Sets the analytics field of a HarvestDialogFragment, the only dependency this injector holds.
 * The provider is stored at creation and queried once on each injectMembers call, and the
 * resulting value is written straight into the field.
 */
package com.bradetor.harvest.presentation.dialog;

import com.bradetor.harvest.application.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HarvestDialogFragment_MembersInjector implements MembersInjector<HarvestDialogFragment> {
  private final Provider<Analytics> analyticsProvider;

  public HarvestDialogFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HarvestDialogFragment> create(
      Provider<Analytics> analyticsProvider) {
    return new HarvestDialogFragment_MembersInjector(analyticsProvider);}

  @Override
  public void injectMembers(HarvestDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static, so a subclass injector can set the inherited field itself.
   */
  public static void injectAnalytics(HarvestDialogFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
