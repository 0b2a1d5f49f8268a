/*
 * Binds the units label and units_count input of the edit_expense_units layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind, which looks up both views in order.
 * If either is absent, bind throws naming the first missing one; otherwise it passes both to the
 * private constructor, whose final fields getRoot and callers then read.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Every public field is non-null, since only bind creates instances and it only does so after
 * finding both views.
 */
public final class EditExpenseUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView units;

  @NonNull
  public final EditText unitsCount;

  private EditExpenseUnitsBinding(@NonNull LinearLayout rootView, @NonNull TextView units,
      @NonNull EditText unitsCount) {
    this.rootView = rootView;
    this.units = units;
    this.unitsCount = unitsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditExpenseUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditExpenseUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; it must be non-null if attachToParent is true,
    // because it is then used for addView.
    @NonNull View root = inflater.inflate(R.layout.edit_expense_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditExpenseUnitsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // When units is present but units_count is not, the break exits with id equal to
    // R.id.units_count.
    missingId: {
      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      id = R.id.units_count;
      EditText unitsCount = ViewBindings.findChildViewById(rootView, id);
      if (unitsCount == null) {
        break missingId;
      }

      return new EditExpenseUnitsBinding((LinearLayout) rootView, units, unitsCount);
    }
    // getResourceName makes the message show the view's resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
