/*
 * Declares the one method through which a component injects a HarvestPreferenceFragment.
 */
package com.bradetor.harvest.presentation;

public interface HarvestPreferenceFragment_GeneratedInjector {
  void injectHarvestPreferenceFragment(HarvestPreferenceFragment harvestPreferenceFragment);
}
