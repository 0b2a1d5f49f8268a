/*
 * Gives typed access to the activity_login views: a FrameLayout root, the idle and loading
 * LinearLayouts and the two login buttons. Both inflate overloads end in bind, which resolves the
 * four children by id in a fixed order and builds the binding only when each one is found; the
 * private constructor sets the final fields once.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds activity_login: the idle panel with both login buttons and the loading panel.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout idle;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final Button loginHarvestIdButton;

  @NonNull
  public final Button loginHarvestTokenButton;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout idle,
      @NonNull LinearLayout loading, @NonNull Button loginHarvestIdButton,
      @NonNull Button loginHarvestTokenButton) {
    this.rootView = rootView;
    this.idle = idle;
    this.loading = loading;
    this.loginHarvestIdButton = loginHarvestIdButton;
    this.loginHarvestTokenButton = loginHarvestTokenButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching is
    // done by hand below.
    @NonNull View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Lookups run idle, loading, id button, token button, and the first miss breaks out, so with
    // loading missing the error names loading even if a button is missing too.
    missingId: {
      id = R.id.idle;
      LinearLayout idle = ViewBindings.findChildViewById(rootView, id);
      if (idle == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_harvest_id_button;
      Button loginHarvestIdButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHarvestIdButton == null) {
        break missingId;
      }

      id = R.id.login_harvest_token_button;
      Button loginHarvestTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHarvestTokenButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, idle, loading, loginHarvestIdButton,
          loginHarvestTokenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
