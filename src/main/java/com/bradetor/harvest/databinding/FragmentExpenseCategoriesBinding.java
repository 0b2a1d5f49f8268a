/*
 * Wraps the fragment_expense_categories layout, whose root is a RecyclerView, so
 * expenseCategoriesList and getRoot are the same view. bind needs no child lookups and fails only
 * on a null or wrongly typed root.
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
 * Both the private root field and expenseCategoriesList refer to the single RecyclerView taken
 * from bind.
 */
public final class FragmentExpenseCategoriesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView expenseCategoriesList;

  private FragmentExpenseCategoriesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView expenseCategoriesList) {
    this.rootView = rootView;
    this.expenseCategoriesList = expenseCategoriesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    @NonNull View root = inflater.inflate(R.layout.fragment_expense_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseCategoriesBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a binding with a null list from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a RecyclerView.
    RecyclerView expenseCategoriesList = (RecyclerView) rootView;

    return new FragmentExpenseCategoriesBinding((RecyclerView) rootView, expenseCategoriesList);
  }
}
