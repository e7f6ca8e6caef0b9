/*
 * Binds the successful_request_password_alert_view layout, whose only bound view is its root
 * LinearLayout. inflate creates the tree, optionally attaches it to a parent, and then passes it
 * to bind.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class SuccessfulRequestPasswordAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SuccessfulRequestPasswordAlertViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessfulRequestPasswordAlertViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessfulRequestPasswordAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.successful_request_password_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessfulRequestPasswordAlertViewBinding bind(@NonNull View rootView) {
    // An explicit check, because a null passed to the cast below would otherwise be stored
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a LinearLayout.
    return new SuccessfulRequestPasswordAlertViewBinding((LinearLayout) rootView);
  }
}
