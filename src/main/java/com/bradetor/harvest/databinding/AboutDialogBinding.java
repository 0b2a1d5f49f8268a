/*
 * A view binding for the about_dialog layout. Either inflate overload ends in bind, which looks up
 * the company website, debug build and version text views by id. Lookups run in that order, and
 * the first missing one stops the search and is named in a NullPointerException. The root must be
 * a LinearLayout.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds about_dialog: the version and debug-build labels and the company website link.
 */
public final class AboutDialogBinding implements ViewBinding {
  /**
   * getRoot returns this inflated top view, which is what callers pass to setContentView or to a
   * dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyWebsite;

  @NonNull
  public final TextView debugBuildTv;

  @NonNull
  public final TextView versionTv;

  private AboutDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView companyWebsite,
      @NonNull TextView debugBuildTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.companyWebsite = companyWebsite;
    this.debugBuildTv = debugBuildTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, because inflating with attach set to true returns
    // the parent instead of the layout root, and bind needs the root itself.
    @NonNull View root = inflater.inflate(R.layout.about_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the error at its end.
    missingId: {
      id = R.id.company_website;
      TextView companyWebsite = ViewBindings.findChildViewById(rootView, id);
      if (companyWebsite == null) {
        break missingId;
      }

      id = R.id.debug_build_tv;
      TextView debugBuildTv = ViewBindings.findChildViewById(rootView, id);
      if (debugBuildTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is no longer a LinearLayout.
      return new AboutDialogBinding((LinearLayout) rootView, companyWebsite, debugBuildTv, versionTv);
    }
    // The error names the resource in package:type/entry form, ending for example in
    // "id/version_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
