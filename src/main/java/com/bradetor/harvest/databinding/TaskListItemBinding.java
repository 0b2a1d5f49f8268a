/*
 * Wraps the task_list_item layout, a single TextView serving as both root and task field, so bind
 * only checks for null and casts.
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
 * The layout is a single TextView, so task and getRoot() are the same view.
 */
public final class TaskListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView task;

  private TaskListItemBinding(@NonNull TextView rootView, @NonNull TextView task) {
    this.rootView = rootView;
    this.task = task;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the TextView itself rather than parent, which the cast in bind relies
    // on.
    @NonNull View root = inflater.inflate(R.layout.task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, and it is named by
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView task = (TextView) rootView;

    return new TaskListItemBinding((TextView) rootView, task);
  }
}
