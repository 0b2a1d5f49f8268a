/*
 * Gives typed access to the bottom bar layout's negative, neutral and positive buttons. Both
 * inflate overloads end in bind, which looks each button up under the root and throws a
 * NullPointerException if any of them is absent. The root must be a LinearLayout, because bind
 * casts it.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds view_bottom_bar: the negative, neutral and positive buttons.
 */
public final class ViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button neutral;

  @NonNull
  public final Button positive;

  private ViewBottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button negative,
      @NonNull Button neutral, @NonNull Button positive) {
    this.rootView = rootView;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the parent, if given, still supplies its
    // layout params. The root is then added separately, so attachToParent true needs a non-null
    // parent.
    @NonNull View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBarBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Each lookup records its id first and breaks out of this block as soon as a button is
    // missing. When all three are found the method returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neutral;
      Button neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      return new ViewBottomBarBinding((LinearLayout) rootView, negative, neutral, positive);
    }
    // getResourceName turns the id of the first missing button into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
