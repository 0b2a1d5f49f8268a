/*
 * Wraps the project_list_item layout, a lone TextView that is both the root and the project field,
 * so bind checks for null and casts instead of searching by id.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradetor.harvest.R;

/**
 * The layout is a single TextView, so project and getRoot() are the same view.
 */
public final class ProjectListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView project;

  private ProjectListItemBinding(@NonNull TextView rootView, @NonNull TextView project) {
    this.rootView = rootView;
    this.project = project;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the TextView itself; attaching to parent is done separately below.
    @NonNull View root = inflater.inflate(R.layout.project_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListItemBinding bind(@NonNull View rootView) {
    // The root is the only view, so null is the one way a view can be missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView project = (TextView) rootView;

    return new ProjectListItemBinding((TextView) rootView, project);
  }
}
