/*
 * Declares the one method through which a component injects a HarvestFragment.
 */
package com.bradetor.harvest.presentation;

public interface HarvestFragment_GeneratedInjector {
  void injectHarvestFragment(HarvestFragment harvestFragment);
}
