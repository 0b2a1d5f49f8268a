/*
 * Gives typed access to the views of the add_edit_task layout, whose root is a ScrollView. inflate
 * builds the tree and passes its root to bind, which checks seventeen child views by id in a fixed
 * order and fails fast on the first absent one. The one exception is the scrollView field, which
 * is the root itself and so is taken by casting. Once every view is found, the private constructor
 * stores them in final fields that getRoot and callers read for the binding's lifetime.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;
import com.bradetor.harvest.presentation.view.BottomBarView;

/**
 * Only bind creates instances, so every public field is non-null and tied to one inflated tree.
 */
public final class AddEditTaskBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomBarView bottomBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final RelativeLayout dateButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText descriptionEditText;

  /**
   * Guidelines are ConstraintLayout helper views, yet bind still requires both, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView headerLocked;

  @NonNull
  public final EditText hoursText;

  /**
   * Held with its real type, ConstraintLayout, so constraint-specific calls need no cast.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView projectButton;

  /**
   * Set from a cast of the root rather than a lookup, so it always equals getRoot().
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView taskButton;

  @NonNull
  public final RelativeLayout timeButton;

  /**
   * Assigns the arguments unchanged; any check of them happens in bind before this is called.
   */
  private AddEditTaskBinding(@NonNull ScrollView rootView, @NonNull BottomBarView bottomBar,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull RelativeLayout dateButton,
      @NonNull TextView dateText, @NonNull EditText descriptionEditText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView headerLocked, @NonNull EditText hoursText,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView projectButton,
      @NonNull ScrollView scrollView, @NonNull TextView taskButton,
      @NonNull RelativeLayout timeButton) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.dateButton = dateButton;
    this.dateText = dateText;
    this.descriptionEditText = descriptionEditText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerLocked = headerLocked;
    this.hoursText = hoursText;
    this.linearLayout = linearLayout;
    this.projectButton = projectButton;
    this.scrollView = scrollView;
    this.taskButton = taskButton;
    this.timeButton = timeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build matching layout params here, and addView attaches the root
    // just when attachToParent is true, which needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.add_edit_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AddEditTaskBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A break jumps past the return to the shared error path with id naming the view not found.
    // For example, if cardView and cardView2 exist but cardView3 does not, id is R.id.cardView3
    // and no later view is looked up.
    missingId: {
      id = R.id.bottom_bar;
      BottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.date_button;
      RelativeLayout dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description_editText;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.header_locked;
      TextView headerLocked = ViewBindings.findChildViewById(rootView, id);
      if (headerLocked == null) {
        break missingId;
      }

      id = R.id.hours_text;
      EditText hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.project_button;
      TextView projectButton = ViewBindings.findChildViewById(rootView, id);
      if (projectButton == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast instead of looked up. Since this cast
      // comes before the task_button and time_button lookups, a root of the wrong type fails here
      // with a ClassCastException rather than a missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.task_button;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.time_button;
      RelativeLayout timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; rootView and scrollView are passed
      // as the same object.
      return new AddEditTaskBinding((ScrollView) rootView, bottomBar, cardView, cardView2, cardView3,
          cardView4, cardView5, dateButton, dateText, descriptionEditText, guidelineEnd,
          guidelineStart, headerLocked, hoursText, linearLayout, projectButton, scrollView,
          taskButton, timeButton);
    }
    // getResourceName gives the readable package:type/entry name for the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any later missing ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
