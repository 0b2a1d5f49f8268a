/*
 * Gives typed access to the single_day_time_list views: a RelativeLayout root holding an
 * empty-state TextView, a FloatingActionButton, a header, a RecyclerView and a ProgressBar. Both
 * inflate overloads end in bind, which resolves the five children by id in a fixed order and turns
 * the header view into a DayHeaderBinding. The private constructor runs only after every lookup
 * succeeds, so no field is left null.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds single_day_time_list: the day header, the list with its empty and loading views, and the add button.
 */
public final class SingleDayTimeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as DayHeaderBinding, built in bind from the view with id header.
   */
  @NonNull
  public final DayHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingView;

  private SingleDayTimeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView,
      @NonNull FloatingActionButton fab, @NonNull DayHeaderBinding header,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.header = header;
    this.list = list;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDayTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDayTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so it returns the layout root rather than parent.
    @NonNull View root = inflater.inflate(R.layout.single_day_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDayTimeListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Checked in the order empty_view, fab, header, list, loading_view; the first null lookup
    // breaks out.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is known to exist; an exception from DayHeaderBinding.bind
      // propagates out of this method.
      DayHeaderBinding binding_header = DayHeaderBinding.bind(header);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new SingleDayTimeListBinding((RelativeLayout) rootView, emptyView, fab, binding_header,
          list, loadingView);
    }
    // With both fab and list missing, lookups stop at fab, so only fab is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
