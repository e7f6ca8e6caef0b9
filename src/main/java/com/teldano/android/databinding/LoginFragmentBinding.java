/*
 * Gives typed access to the login form layout: two text inputs, a button, header and
 * reset-password containers, a logo and a welcome text. inflate builds R.layout.login_fragment and
 * passes the root to bind. bind looks up seven children by id in a fixed order and casts the root
 * to LinearLayout. It returns the full binding or throws naming the first id not found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Public view fields are final and assigned once, and only bind creates instances through the
 * private constructor.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText password;

  /**
   * Typed as LinearLayout even though its name suggests text, so the lookup in bind requires a
   * LinearLayout with id reset_password_text.
   */
  @NonNull
  public final LinearLayout resetPasswordText;

  @NonNull
  public final TextView welcomeToVoya;

  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull LinearLayout header, @NonNull AppCompatButton login, @NonNull ImageView logo,
      @NonNull EditText password, @NonNull LinearLayout resetPasswordText,
      @NonNull TextView welcomeToVoya) {
    this.rootView = rootView;
    this.email = email;
    this.header = header;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.resetPasswordText = resetPasswordText;
    this.welcomeToVoya = welcomeToVoya;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it. The
   * inflater always gets false for attachToRoot, so the layout root is returned.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order below, with id set before each lookup. With several missing,
   * only the first is reported, for example email ahead of password.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.email;
      // The typed assignment casts the generic lookup result, so a view with this id but another
      // class throws ClassCastException instead of the missing-view message.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Example: email, header, login and logo are found, but password is missing. id is
      // R.id.password at the break, and the message ends in id/password.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_password_text;
      LinearLayout resetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordText == null) {
        break missingId;
      }

      id = R.id.welcome_to_voya;
      TextView welcomeToVoya = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToVoya == null) {
        break missingId;
      }

      // The root cast comes after every child was found; a non-LinearLayout root throws
      // ClassCastException here.
      return new LoginFragmentBinding((LinearLayout) rootView, email, header, login, logo, password,
          resetPasswordText, welcomeToVoya);
    }
    // getResourceName maps the int id to a package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
