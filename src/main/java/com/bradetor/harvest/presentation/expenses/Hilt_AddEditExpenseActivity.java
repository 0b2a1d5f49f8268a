/*
 * Base class that triggers field injection for AddEditExpenseActivity once a Context becomes
 * available. The constructor registers a listener whose callback calls inject(). inject() looks up
 * the activity's component and injects this instance, at most once.
 */
package com.bradetor.harvest.presentation.expenses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bradetor.harvest.presentation.HarvestActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddEditExpenseActivity extends HarvestActivity {
  /**
   * Guards inject() so that repeated context callbacks or direct calls do not inject a second
   * time.
   */
  private boolean injected = false;

  Hilt_AddEditExpenseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried. The casts require
      // this object to be a GeneratedComponentManagerHolder whose component implements
      // AddEditExpenseActivity_GeneratedInjector; otherwise they throw ClassCastException.
      injected = true;
      ((AddEditExpenseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAddEditExpenseActivity(UnsafeCasts.<AddEditExpenseActivity>unsafeCast(this));
    }
  }
}
