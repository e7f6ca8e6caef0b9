/*
 * Binds the layout_checkout_header layout: a FrameLayout root holding an ImageView and a TextView.
 * Both inflate overloads produce the root and pass it to bind. bind looks up the two children by
 * id, stops at the first one missing and throws, and otherwise passes both to the private
 * constructor. Every returned binding therefore holds two non-null views from the same root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutCheckoutHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backFromSummary;

  @NonNull
  public final TextView labelCheckout;

  private LayoutCheckoutHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backFromSummary, @NonNull TextView labelCheckout) {
    this.rootView = rootView;
    this.backFromSummary = backFromSummary;
    this.labelCheckout = labelCheckout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The attach happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_checkout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // back_from_summary is checked before label_checkout. If both are missing, only
    // back_from_summary is named in the message.
    missingId: {
      id = R.id.back_from_summary;
      ImageView backFromSummary = ViewBindings.findChildViewById(rootView, id);
      if (backFromSummary == null) {
        break missingId;
      }

      id = R.id.label_checkout;
      TextView labelCheckout = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutCheckoutHeaderBinding((FrameLayout) rootView, backFromSummary,
          labelCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, as resolved from the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
