/*
 * Gives typed access to the views of the add_edit_expense layout, whose root is a RelativeLayout,
 * so callers reach each view through a field instead of repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds every required child by id in a fixed
 * order, stops at the first one absent and throws an exception naming it. Otherwise it hands all
 * the views to the private constructor. The fields are final and set once, so a binding stays tied
 * to the tree it was made from, and a fresh tree needs a fresh inflate or bind call.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;
import com.bradetor.harvest.presentation.view.BottomBarView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class AddEditExpenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final BottomBarView bottomBar;

  @NonNull
  public final RelativeLayout dateButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView expenseCategoryButton;

  @NonNull
  public final TextView headerLocked;

  @NonNull
  public final TextView projectButton;

  @NonNull
  public final CardView receiptAttachmentContainer;

  @NonNull
  public final ImageView receiptAttachmentImageView;

  @NonNull
  public final TextView receiptImageDownloadStatus;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Stores the views exactly as passed and checks none of them, so the non-null guarantee on the
   * fields rests entirely on bind.
   */
  private AddEditExpenseBinding(@NonNull RelativeLayout rootView, @NonNull EditText amount,
      @NonNull BottomBarView bottomBar, @NonNull RelativeLayout dateButton,
      @NonNull TextView dateText, @NonNull EditText descriptionEditText,
      @NonNull TextView expenseCategoryButton, @NonNull TextView headerLocked,
      @NonNull TextView projectButton, @NonNull CardView receiptAttachmentContainer,
      @NonNull ImageView receiptAttachmentImageView, @NonNull TextView receiptImageDownloadStatus,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.amount = amount;
    this.bottomBar = bottomBar;
    this.dateButton = dateButton;
    this.dateText = dateText;
    this.descriptionEditText = descriptionEditText;
    this.expenseCategoryButton = expenseCategoryButton;
    this.headerLocked = headerLocked;
    this.projectButton = projectButton;
    this.receiptAttachmentContainer = receiptAttachmentContainer;
    this.receiptAttachmentImageView = receiptAttachmentImageView;
    this.receiptImageDownloadStatus = receiptImageDownloadStatus;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from a container, and the root is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent's type without adding it. Adding then happens only on request, and a true
    // attachToParent requires a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.add_edit_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown while
    // the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static AddEditExpenseBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Each break leaves this labeled block with id still set to the view just missed, which skips
    // the return and lands on the single error path below. For example, if amount is found but
    // bottom_bar is not, id equals R.id.bottom_bar when the block exits.
    missingId: {
      id = R.id.amount;
      // Found views stay in locals until the constructor call, so no binding is ever built with
      // some fields filled and others null.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      id = R.id.expense_category_button;
      TextView expenseCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (expenseCategoryButton == null) {
        break missingId;
      }

      id = R.id.header_locked;
      TextView headerLocked = ViewBindings.findChildViewById(rootView, id);
      if (headerLocked == null) {
        break missingId;
      }

      id = R.id.project_button;
      TextView projectButton = ViewBindings.findChildViewById(rootView, id);
      if (projectButton == null) {
        break missingId;
      }

      id = R.id.receipt_attachment_container;
      CardView receiptAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.receipt_attachment_imageView;
      ImageView receiptAttachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (receiptAttachmentImageView == null) {
        break missingId;
      }

      id = R.id.receipt_image_download_status;
      TextView receiptImageDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (receiptImageDownloadStatus == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new AddEditExpenseBinding((RelativeLayout) rootView, amount, bottomBar, dateButton,
          dateText, descriptionEditText, expenseCategoryButton, headerLocked, projectButton,
          receiptAttachmentContainer, receiptAttachmentImageView, receiptImageDownloadStatus,
          scrollView1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
