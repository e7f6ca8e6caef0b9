/*
 * Wraps the fare selection layout: four option check boxes, fare name, price and approval texts, a
 * progress bar, a white overlay and an embedded error overlay, all under a ConstraintLayout root.
 * inflate builds R.layout.layout_fare_selection and hands the root to bind. bind resolves ten ids
 * in order and hands the error overlay view to LayoutErrorFareOverlayBinding.bind, so the views
 * inside that overlay are checked as part of the same call. The first id not found ends the lookup
 * with a NullPointerException that names it. Otherwise each field is set once and never changes.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFareSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cancelable;

  @NonNull
  public final CheckBox carryOnBag;

  @NonNull
  public final CheckBox checkInLuggage;

  /**
   * Stored as a binding object rather than a View, so the widgets inside the overlay are reached
   * through it instead of being looked up here.
   */
  @NonNull
  public final LayoutErrorFareOverlayBinding errorLoadingFareView;

  @NonNull
  public final TextView fareApprovalTag;

  @NonNull
  public final TextView fareName;

  @NonNull
  public final TextView farePrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox rebookable;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View whiteOverlay;

  /**
   * Takes the nested overlay binding, not the raw included view, which is why bind must wrap that
   * view before calling this.
   */
  private LayoutFareSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cancelable, @NonNull CheckBox carryOnBag, @NonNull CheckBox checkInLuggage,
      @NonNull LayoutErrorFareOverlayBinding errorLoadingFareView,
      @NonNull TextView fareApprovalTag, @NonNull TextView fareName, @NonNull TextView farePrice,
      @NonNull ProgressBar progressBar, @NonNull CheckBox rebookable, @NonNull View whiteOverlay) {
    this.rootView = rootView;
    this.cancelable = cancelable;
    this.carryOnBag = carryOnBag;
    this.checkInLuggage = checkInLuggage;
    this.errorLoadingFareView = errorLoadingFareView;
    this.fareApprovalTag = fareApprovalTag;
    this.fareName = fareName;
    this.farePrice = farePrice;
    this.progressBar = progressBar;
    this.rebookable = rebookable;
    this.whiteOverlay = whiteOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFareSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFareSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other layouts, parent only provides layout params during inflation. Adding to
    // parent is a separate step and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fare_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFareSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cancelable;
      CheckBox cancelable = ViewBindings.findChildViewById(rootView, id);
      if (cancelable == null) {
        break missingId;
      }

      id = R.id.carry_on_bag;
      CheckBox carryOnBag = ViewBindings.findChildViewById(rootView, id);
      if (carryOnBag == null) {
        break missingId;
      }

      id = R.id.check_in_luggage;
      CheckBox checkInLuggage = ViewBindings.findChildViewById(rootView, id);
      if (checkInLuggage == null) {
        break missingId;
      }

      id = R.id.error_loading_fare_view;
      // The included overlay is first fetched as a plain View so that its own binding class can
      // check the ids inside it.
      View errorLoadingFareView = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingFareView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error raised while binding the overlay surfaces
      // ahead of a missing fare_approval_tag or any later id.
      LayoutErrorFareOverlayBinding binding_errorLoadingFareView = LayoutErrorFareOverlayBinding.bind(errorLoadingFareView);

      id = R.id.fare_approval_tag;
      TextView fareApprovalTag = ViewBindings.findChildViewById(rootView, id);
      if (fareApprovalTag == null) {
        break missingId;
      }

      id = R.id.fare_name;
      TextView fareName = ViewBindings.findChildViewById(rootView, id);
      if (fareName == null) {
        break missingId;
      }

      id = R.id.fare_price;
      TextView farePrice = ViewBindings.findChildViewById(rootView, id);
      if (farePrice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rebookable;
      CheckBox rebookable = ViewBindings.findChildViewById(rootView, id);
      if (rebookable == null) {
        break missingId;
      }

      id = R.id.white_overlay;
      View whiteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (whiteOverlay == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed, with the root cast to ConstraintLayout to
      // match the field type.
      return new LayoutFareSelectionBinding((ConstraintLayout) rootView, cancelable, carryOnBag,
          checkInLuggage, binding_errorLoadingFareView, fareApprovalTag, fareName, farePrice,
          progressBar, rebookable, whiteOverlay);
    }
    // For example, a layout without progress_bar reports its full resource name in the form
    // <package>:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
