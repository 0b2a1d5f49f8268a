/*
 * Gives typed access to the activity_login_token views: the LinearLayout root, the account id and
 * token EditTexts, and the create_pat and login buttons. inflate builds the tree and passes its
 * root to bind, which finds all four children by id and constructs the binding only if none is
 * missing.
 */
package com.bradetor.harvest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetor.harvest.R;

/**
 * Binds activity_login_token: account id and token fields and their buttons.
 */
public final class ActivityLoginTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountId;

  @NonNull
  public final Button createPat;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText token;

  private ActivityLoginTokenBinding(@NonNull LinearLayout rootView, @NonNull EditText accountId,
      @NonNull Button createPat, @NonNull Button loginButton, @NonNull EditText token) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.createPat = createPat;
    this.loginButton = loginButton;
    this.token = token;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root; parent is only used for layout
    // params.
    @NonNull View root = inflater.inflate(R.layout.activity_login_token, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTokenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The order is account_id, create_pat, login_button, token; the first absent id stops the
    // search and is the one reported.
    missingId: {
      id = R.id.account_id;
      EditText accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.create_pat;
      Button createPat = ViewBindings.findChildViewById(rootView, id);
      if (createPat == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.token;
      EditText token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityLoginTokenBinding((LinearLayout) rootView, accountId, createPat,
          loginButton, token);
    }
    // Only reached through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
