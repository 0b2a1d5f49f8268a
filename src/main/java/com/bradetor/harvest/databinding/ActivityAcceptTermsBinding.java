/*
 * A view binding for the activity_accept_terms layout. inflate always leads to bind, which finds
 * the accept button, the decline button and the WebView in that order. If one is missing, it
 * throws a NullPointerException naming that view's id. The root view is cast to LinearLayout.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds activity_accept_terms: the page and its accept and decline buttons.
 */
public final class ActivityAcceptTermsBinding implements ViewBinding {
  /**
   * getRoot returns this top view, which is what the activity sets as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button decline;

  @NonNull
  public final WebView webview;

  private ActivityAcceptTermsBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
      @NonNull Button decline, @NonNull WebView webview) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout parameters unresolved and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout root. Attaching here would return
    // the parent, which bind cannot use.
    @NonNull View root = inflater.inflate(R.layout.activity_accept_terms, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptTermsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Breaking out of this labelled block skips construction and jumps to the error after it.
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView must be a direct or nested child of the root, since findChildViewById searches
      // only below rootView.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityAcceptTermsBinding((LinearLayout) rootView, accept, decline, webview);
    }
    // The resource name includes the package and type, so the message pinpoints the view that was
    // first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
