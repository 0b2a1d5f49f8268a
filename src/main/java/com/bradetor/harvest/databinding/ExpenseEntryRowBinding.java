/*
 * Binds the expense_entry_row layout, whose RelativeLayout root doubles as the row field. bind
 * looks up cost, date, locked_icon, row_one and row_two by id, in that order, and takes row by
 * casting the root. A missing view throws with the first absent id's name. Once all are present,
 * the private constructor stores them in final fields that stay tied to that one tree.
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
 * Only bind creates instances, so each field is non-null and row always equals getRoot().
 */
public final class ExpenseEntryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView rowOne;

  @NonNull
  public final TextView rowTwo;

  private ExpenseEntryRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView cost,
      @NonNull TextView date, @NonNull ImageView lockedIcon, @NonNull RelativeLayout row,
      @NonNull TextView rowOne, @NonNull TextView rowTwo) {
    this.rootView = rootView;
    this.cost = cost;
    this.date = date;
    this.lockedIcon = lockedIcon;
    this.row = row;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseEntryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseEntryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView follows only when attachToParent is true,
    // which requires a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.expense_entry_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseEntryRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A break exits with id naming the view not found. For example, if cost, date and locked_icon
    // exist but row_one does not, id ends as R.id.row_one.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      // Comes after the first three lookups, so a root of the wrong type with a missing cost still
      // reports the missing view rather than failing the cast.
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

      // Reached only when all five lookups succeeded; rootView is passed both as the root and as
      // row.
      return new ExpenseEntryRowBinding((RelativeLayout) rootView, cost, date, lockedIcon, row,
          rowOne, rowTwo);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
