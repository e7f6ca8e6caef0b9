/*
 * Binds the item_approval_car layout, keeping the root ConstraintLayout and six required children:
 * one ImageView, four TextViews and one plain View. Both inflate overloads end in bind, which
 * looks the children up by ID in field order and builds the instance only when all six are
 * present.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemApprovalCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeInterval;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView via;

  @NonNull
  public final View view3;

  private ItemApprovalCarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photo,
      @NonNull TextView price, @NonNull TextView timeInterval, @NonNull TextView title,
      @NonNull TextView via, @NonNull View view3) {
    this.rootView = rootView;
    this.photo = photo;
    this.price = price;
    this.timeInterval = timeInterval;
    this.title = title;
    this.via = via;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added to it afterwards when
    // attachToParent is true. A null parent is therefore only allowed with false.
    View root = inflater.inflate(R.layout.item_approval_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalCarBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // photo is read as ImageView. A view with that ID but of another class throws
      // ClassCastException on assignment instead of the missing-view error.
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // If photo and price are found but timeInterval is not, id is R.id.timeInterval at the break
      // and the message ends in id/timeInterval.
      id = R.id.timeInterval;
      TextView timeInterval = ViewBindings.findChildViewById(rootView, id);
      if (timeInterval == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.via;
      TextView via = ViewBindings.findChildViewById(rootView, id);
      if (via == null) {
        break missingId;
      }

      // view3 is read as plain View, so its lookup succeeds for any view class carrying that ID.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException for a
      // root that isn't a ConstraintLayout.
      return new ItemApprovalCarBinding((ConstraintLayout) rootView, photo, price, timeInterval,
          title, via, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
