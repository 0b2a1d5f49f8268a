/*
 * Wraps the fragment_tasks layout, whose RecyclerView root is also the tasksList field, so bind
 * checks only that the root is non-null and of the right type.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradetor.harvest.R;

/**
 * Built only by bind, which passes one view as both the root and tasksList.
 */
public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView tasksList;

  private FragmentTasksBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tasksList) {
    this.rootView = rootView;
    this.tasksList = tasksList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it is used for addView.
    @NonNull View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    // A cast of null would pass, so without this check a binding with a null list could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a RecyclerView.
    RecyclerView tasksList = (RecyclerView) rootView;

    return new FragmentTasksBinding((RecyclerView) rootView, tasksList);
  }
}
