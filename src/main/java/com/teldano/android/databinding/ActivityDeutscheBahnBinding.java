/*
 * Binds a layout whose only required child is a WebView with the terms_and_conditions_web_view ID,
 * exposing it as a final field next to the ConstraintLayout root. inflate and bind follow the same
 * path as the other bindings: inflate the layout, then check the one ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityDeutscheBahnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView termsAndConditionsWebView;

  private ActivityDeutscheBahnBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView termsAndConditionsWebView) {
    this.rootView = rootView;
    this.termsAndConditionsWebView = termsAndConditionsWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeutscheBahnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeutscheBahnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_deutsche_bahn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeutscheBahnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is a single lookup, so a failure here always reports terms_and_conditions_web_view
      // as the missing ID.
      id = R.id.terms_and_conditions_web_view;
      WebView termsAndConditionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsWebView == null) {
        break missingId;
      }

      // Reaching this line means the WebView was found; the root must also be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityDeutscheBahnBinding((ConstraintLayout) rootView,
          termsAndConditionsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
