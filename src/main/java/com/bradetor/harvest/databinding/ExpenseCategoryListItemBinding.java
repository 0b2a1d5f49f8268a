/*
 * Wraps the expense_category_list_item layout, whose root is itself a TextView, so label and
 * getRoot return the same view and there are no child lookups that could fail.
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
 * label and rootView always hold the same object, because bind casts one view for both.
 */
public final class ExpenseCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ExpenseCategoryListItemBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView.
    @NonNull View root = inflater.inflate(R.layout.expense_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseCategoryListItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding whose root and label were
    // both null could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a TextView.
    TextView label = (TextView) rootView;

    return new ExpenseCategoryListItemBinding((TextView) rootView, label);
  }
}
