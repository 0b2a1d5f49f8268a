/*
 * Declares the one method through which a component injects a HarvestDialogFragment.
 */
package com.bradetor.harvest.presentation.dialog;

public interface HarvestDialogFragment_GeneratedInjector {
  void injectHarvestDialogFragment(HarvestDialogFragment harvestDialogFragment);
}
