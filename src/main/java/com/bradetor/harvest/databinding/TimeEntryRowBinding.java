/*
 * Gives typed access to the time_entry_row views: a RelativeLayout root with two text rows, an
 * hours text, and lock and timer icons. inflate builds the tree and passes its root to bind, which
 * finds five children by id and also exposes the root itself as row. The binding is built only
 * after every lookup succeeds.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds time_entry_row: the texts, hours and the lock and timer icons of one entry.
 */
public final class TimeEntryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView lockedIcon;

  /**
   * The same object as getRoot(), not a separate child; bind sets it from the root.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView rowOne;

  @NonNull
  public final TextView rowTwo;

  @NonNull
  public final ImageView timerIcon;

  private TimeEntryRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView hours,
      @NonNull ImageView lockedIcon, @NonNull RelativeLayout row, @NonNull TextView rowOne,
      @NonNull TextView rowTwo, @NonNull ImageView timerIcon) {
    this.rootView = rootView;
    this.hours = hours;
    this.lockedIcon = lockedIcon;
    this.row = row;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.timerIcon = timerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the RelativeLayout root that bind casts twice.
    @NonNull View root = inflater.inflate(R.layout.time_entry_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeEntryRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The order is hours, locked_icon, row_one, row_two, timer_icon; the first absent id is the
    // one reported.
    missingId: {
      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      // row needs no lookup and cannot be missing; id is left at locked_icon, but any later miss
      // overwrites it before its break.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.row_one;
      TextView rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      TextView rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      // Once hours and locked_icon are found, a root that is not a RelativeLayout already fails at
      // the row cast, so this cast cannot fail.
      return new TimeEntryRowBinding((RelativeLayout) rootView, hours, lockedIcon, row, rowOne,
          rowTwo, timerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
