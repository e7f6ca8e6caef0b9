/*
 * Typed handles for the fare block of the checkout screen live here: a FrameLayout root with four
 * check boxes and two text labels. inflate creates the tree detached, adds it to parent when
 * requested, and calls bind. bind resolves all six children by id in a fixed order. The object is
 * built only when every child is found, so each public field is non-null and holds the same view
 * for the object's lifetime.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFareInCheckoutScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four CheckBox fields are looked up under the same rules as the text views; their checked
   * state is neither read nor set here.
   */
  @NonNull
  public final CheckBox cancelable;

  @NonNull
  public final CheckBox carryOnBag;

  @NonNull
  public final CheckBox checkInLuggage;

  @NonNull
  public final TextView fareApprovalTag;

  @NonNull
  public final TextView fareName;

  @NonNull
  public final CheckBox rebookable;

  private LayoutFareInCheckoutScreenBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cancelable, @NonNull CheckBox carryOnBag, @NonNull CheckBox checkInLuggage,
      @NonNull TextView fareApprovalTag, @NonNull TextView fareName, @NonNull CheckBox rebookable) {
    this.rootView = rootView;
    this.cancelable = cancelable;
    this.carryOnBag = carryOnBag;
    this.checkInLuggage = checkInLuggage;
    this.fareApprovalTag = fareApprovalTag;
    this.fareName = fareName;
    this.rebookable = rebookable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFareInCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: nothing is added to a parent, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFareInCheckoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fare_in_checkout_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The view is added after inflation so that bind receives the
      // inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFareInCheckoutScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // cancelable is checked first and rebookable last, so a layout missing both fails naming
      // cancelable.
      CheckBox cancelable = ViewBindings.findChildViewById(rootView, R.id.cancelable);
      if (cancelable == null) {
        id = R.id.cancelable;
        break missingId;
      }

      CheckBox carryOnBag = ViewBindings.findChildViewById(rootView, R.id.carry_on_bag);
      if (carryOnBag == null) {
        id = R.id.carry_on_bag;
        break missingId;
      }

      CheckBox checkInLuggage = ViewBindings.findChildViewById(rootView, R.id.check_in_luggage);
      if (checkInLuggage == null) {
        id = R.id.check_in_luggage;
        break missingId;
      }

      TextView fareApprovalTag = ViewBindings.findChildViewById(rootView, R.id.fare_approval_tag);
      if (fareApprovalTag == null) {
        id = R.id.fare_approval_tag;
        break missingId;
      }

      TextView fareName = ViewBindings.findChildViewById(rootView, R.id.fare_name);
      if (fareName == null) {
        id = R.id.fare_name;
        break missingId;
      }

      CheckBox rebookable = ViewBindings.findChildViewById(rootView, R.id.rebookable);
      if (rebookable == null) {
        id = R.id.rebookable;
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a FrameLayout.
      return new LayoutFareInCheckoutScreenBinding((FrameLayout) rootView, cancelable, carryOnBag,
          checkInLuggage, fareApprovalTag, fareName, rebookable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
