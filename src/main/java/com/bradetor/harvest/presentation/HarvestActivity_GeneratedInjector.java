/*
 * Declares the one method through which a component injects a HarvestActivity.
 */
package com.bradetor.harvest.presentation;

public interface HarvestActivity_GeneratedInjector {
  void injectHarvestActivity(HarvestActivity harvestActivity);
}
