/*
 * Binds layout_checkout_payment_warning, whose FrameLayout root holds one TextView found under
 * info_label. bind makes that single lookup and throws if it fails. It then takes paymentContainer
 * from the root itself and passes both views to the private constructor. The result always holds
 * the info label together with a second reference to the root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutCheckoutPaymentWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoLabel;

  /**
   * paymentContainer is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout paymentContainer;

  private LayoutCheckoutPaymentWarningBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoLabel, @NonNull FrameLayout paymentContainer) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.paymentContainer = paymentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutPaymentWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutPaymentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent gives layout params, and addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_checkout_payment_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutPaymentWarningBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // The root is not a child of itself, so findChildViewById could not return it, and it is
      // cast instead. This throws ClassCastException if the root is not a FrameLayout.
      FrameLayout paymentContainer = (FrameLayout) rootView;

      return new LayoutCheckoutPaymentWarningBinding((FrameLayout) rootView, infoLabel,
          paymentContainer);
    }
    // The message carries the full name returned by getResourceName, such as
    // "com.teldano.android:id/info_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
