/*
 * Binds the item_ancillaries_car layout. Eleven required child views, two plain Views and nine
 * TextViews, are looked up under the root and kept in public final fields next to the root
 * ConstraintLayout. Callers get an instance either by inflating the layout through one of the
 * inflate overloads or by passing an existing root to bind. Both paths end in bind, which is the
 * only caller of the private constructor. Because bind refuses to build an instance while any
 * child is missing, every public field of a returned binding is non-null.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemAncillariesCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dropOffText;

  @NonNull
  public final TextView pickUpText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView textCarName;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView textDropOffAddress;

  @NonNull
  public final TextView textDropOffTime;

  @NonNull
  public final TextView textPickUpAddress;

  @NonNull
  public final TextView textPickUpTime;

  @NonNull
  public final TextView title;

  private ItemAncillariesCarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView dropOffText, @NonNull TextView pickUpText, @NonNull View secondDivider,
      @NonNull TextView textCarName, @NonNull TextView textCompanyName,
      @NonNull TextView textDropOffAddress, @NonNull TextView textDropOffTime,
      @NonNull TextView textPickUpAddress, @NonNull TextView textPickUpTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.dropOffText = dropOffText;
    this.pickUpText = pickUpText;
    this.secondDivider = secondDivider;
    this.textCarName = textCarName;
    this.textCompanyName = textCompanyName;
    this.textDropOffAddress = textDropOffAddress;
    this.textDropOffTime = textDropOffTime;
    this.textPickUpAddress = textPickUpAddress;
    this.textPickUpTime = textPickUpTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAncillariesCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAncillariesCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the layout's own root
    // instead of the parent. That keeps the value handed to bind the ConstraintLayout root.
    View root = inflater.inflate(R.layout.item_ancillaries_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAncillariesCarBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the order of the fields and the first null stops the block. If divider and
      // title are both missing, only R.id.divider is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drop_off_text;
      TextView dropOffText = ViewBindings.findChildViewById(rootView, id);
      if (dropOffText == null) {
        break missingId;
      }

      id = R.id.pick_up_text;
      TextView pickUpText = ViewBindings.findChildViewById(rootView, id);
      if (pickUpText == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.text_car_name;
      TextView textCarName = ViewBindings.findChildViewById(rootView, id);
      if (textCarName == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.text_drop_off_address;
      TextView textDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (textDropOffAddress == null) {
        break missingId;
      }

      id = R.id.text_drop_off_time;
      TextView textDropOffTime = ViewBindings.findChildViewById(rootView, id);
      if (textDropOffTime == null) {
        break missingId;
      }

      id = R.id.text_pick_up_address;
      TextView textPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPickUpAddress == null) {
        break missingId;
      }

      id = R.id.text_pick_up_time;
      TextView textPickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (textPickUpTime == null) {
        break missingId;
      }

      // title is checked last. If every earlier view is found and title is missing, id is
      // R.id.title when the block breaks and the message ends in id/title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and only the two View dividers differ in type
      // from the rest. Swapping two TextViews here would still compile but wire the wrong fields.
      return new ItemAncillariesCarBinding((ConstraintLayout) rootView, divider, dropOffText,
          pickUpText, secondDivider, textCarName, textCompanyName, textDropOffAddress,
          textDropOffTime, textPickUpAddress, textPickUpTime, title);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID has no name in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
