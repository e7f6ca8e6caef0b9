/*
 * Gives typed access to the root ConstraintLayout and twelve children of R.layout.item_car_header:
 * eight TextViews, one ImageView and three plain Views. inflate creates the view tree and passes
 * it to bind, which finds each child by id in a fixed sequence. The instance is built only after
 * all twelve are found, and the first missing one stops the sequence with a NullPointerException
 * that names it. Fields are final and set only in the private constructor.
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

public final class ItemCarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any widget class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dropOffText;

  @NonNull
  public final ImageView imageCarView;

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
  public final View thirdDivider;

  /**
   * Private; bind is the only caller and passes views that have all been checked for null.
   */
  private ItemCarHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView dropOffText, @NonNull ImageView imageCarView, @NonNull TextView pickUpText,
      @NonNull View secondDivider, @NonNull TextView textCarName,
      @NonNull TextView textCompanyName, @NonNull TextView textDropOffAddress,
      @NonNull TextView textDropOffTime, @NonNull TextView textPickUpAddress,
      @NonNull TextView textPickUpTime, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.dropOffText = dropOffText;
    this.imageCarView = imageCarView;
    this.pickUpText = pickUpText;
    this.secondDivider = secondDivider;
    this.textCarName = textCarName;
    this.textCompanyName = textCompanyName;
    this.textDropOffAddress = textDropOffAddress;
    this.textDropOffTime = textDropOffTime;
    this.textPickUpAddress = textPickUpAddress;
    this.textPickUpTime = textPickUpTime;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no LayoutParams from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate returning the layout's own root rather than parent, which bind
    // relies on; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.item_car_header, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById only searches inside rootView, never matching rootView itself; the typed
      // locals below throw ClassCastException if the found view has another class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drop_off_text;
      TextView dropOffText = ViewBindings.findChildViewById(rootView, id);
      if (dropOffText == null) {
        break missingId;
      }

      id = R.id.image_car_view;
      ImageView imageCarView = ViewBindings.findChildViewById(rootView, id);
      if (imageCarView == null) {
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
      // For example, with text_car_name and third_divider both missing, the search breaks here, id
      // holds R.id.text_car_name, and third_divider is never checked.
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

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a ConstraintLayout.
      return new ItemCarHeaderBinding((ConstraintLayout) rootView, divider, dropOffText,
          imageCarView, pickUpText, secondDivider, textCarName, textCompanyName,
          textDropOffAddress, textDropOffTime, textPickUpAddress, textPickUpTime, thirdDivider);
    }
    // Reached only through a break; id is the first missing view, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
