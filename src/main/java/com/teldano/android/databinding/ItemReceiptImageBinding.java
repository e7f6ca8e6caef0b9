/*
 * Binds the item_receipt_image layout, a ConstraintLayout root holding a CheckBox and an
 * ImageView, into a holder with one final field for each. Both inflate overloads funnel into bind,
 * which looks up the two ids in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemReceiptImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The selection state lives in the CheckBox itself and the binding keeps no copy, so reading it
   * means calling isChecked on this view.
   */
  @NonNull
  public final CheckBox imageSelection;

  @NonNull
  public final ImageView receiptImage;

  private ItemReceiptImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox imageSelection, @NonNull ImageView receiptImage) {
    this.rootView = rootView;
    this.imageSelection = imageSelection;
    this.receiptImage = receiptImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand
    // after inflating.
    View root = inflater.inflate(R.layout.item_receipt_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_selection;
      CheckBox imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.receipt_image;
      ImageView receiptImage = ViewBindings.findChildViewById(rootView, id);
      if (receiptImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException for
      // any other root class.
      return new ItemReceiptImageBinding((ConstraintLayout) rootView, imageSelection, receiptImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
