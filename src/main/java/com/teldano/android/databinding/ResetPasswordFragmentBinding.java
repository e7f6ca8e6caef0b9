/*
 * Exposes the views of the reset_password_fragment layout as typed public fields under a
 * RelativeLayout root. These cover the email entry area and its error tooltip, the header content,
 * the action controls and a background frame. The inflate overloads produce the tree from
 * R.layout.reset_password_fragment and may attach it to a parent. bind then walks ten ids in a
 * fixed order and passes the results to the private constructor. If any id is absent, the first
 * missing one is named in a NullPointerException, so a returned binding has all ten fields
 * non-null.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ResetPasswordFragmentBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the view it is given to RelativeLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backToLoginBtn;

  @NonNull
  public final EditText email;

  @NonNull
  public final FrameLayout emailContainer;

  @NonNull
  public final LinearLayout emailErrorTooltip;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView logo;

  /**
   * Looked up as AppCompatButton, so the view with reset_password_btn must be that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton resetPasswordBtn;

  @NonNull
  public final TextView resetPasswordDescription;

  @NonNull
  public final TextView resetPasswordTitle;

  @NonNull
  public final FrameLayout successfulRequestBackground;

  private ResetPasswordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backToLoginBtn, @NonNull EditText email,
      @NonNull FrameLayout emailContainer, @NonNull LinearLayout emailErrorTooltip,
      @NonNull LinearLayout header, @NonNull ImageView logo,
      @NonNull AppCompatButton resetPasswordBtn, @NonNull TextView resetPasswordDescription,
      @NonNull TextView resetPasswordTitle, @NonNull FrameLayout successfulRequestBackground) {
    this.rootView = rootView;
    this.backToLoginBtn = backToLoginBtn;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailErrorTooltip = emailErrorTooltip;
    this.header = header;
    this.logo = logo;
    this.resetPasswordBtn = resetPasswordBtn;
    this.resetPasswordDescription = resetPasswordDescription;
    this.resetPasswordTitle = resetPasswordTitle;
    this.successfulRequestBackground = successfulRequestBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout params have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only serves layout param creation here; attaching happens below so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.reset_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The checks run in alphabetical order of id name; if email and logo were both missing, the
      // exception would name email, because its check comes first.
      id = R.id.back_to_login_btn;
      TextView backToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginBtn == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      FrameLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_error_tooltip;
      LinearLayout emailErrorTooltip = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTooltip == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      AppCompatButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.reset_password_description;
      TextView resetPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordDescription == null) {
        break missingId;
      }

      id = R.id.reset_password_title;
      TextView resetPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTitle == null) {
        break missingId;
      }

      id = R.id.successful_request_background;
      FrameLayout successfulRequestBackground = ViewBindings.findChildViewById(rootView, id);
      if (successfulRequestBackground == null) {
        break missingId;
      }

      return new ResetPasswordFragmentBinding((RelativeLayout) rootView, backToLoginBtn, email,
          emailContainer, emailErrorTooltip, header, logo, resetPasswordBtn,
          resetPasswordDescription, resetPasswordTitle, successfulRequestBackground);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
