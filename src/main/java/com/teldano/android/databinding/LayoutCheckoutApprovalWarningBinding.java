/*
 * Binds layout_checkout_approval_warning, a ConstraintLayout root containing cancel and confirm
 * AppCompatButtons and two TextViews. Both inflate overloads produce the root and pass it to bind.
 * bind resolves the four children by id in a fixed order and throws on the first one absent, so an
 * instance exists only when all four were found. The references are stored once by the private
 * constructor and are not refreshed afterwards.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutCheckoutApprovalWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id in bind, so click listeners set on this field act on the button inside this
   * binding's root.
   */
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  private LayoutCheckoutApprovalWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull AppCompatButton confirm,
      @NonNull TextView textView22, @NonNull TextView textView23) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutApprovalWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutApprovalWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and attaching with
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_checkout_approval_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutApprovalWarningBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is cancel, confirm, textView22, textView23. If confirm and textView23 are both
    // missing, confirm is reported, and textView22 and textView23 are never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new LayoutCheckoutApprovalWarningBinding((ConstraintLayout) rootView, cancel, confirm,
          textView22, textView23);
    }
    // A missing view surfaces as a NullPointerException whose message carries the full resource
    // name, such as "com.teldano.android:id/confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so an exception here always means a required view was
    // absent, never a bad cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
