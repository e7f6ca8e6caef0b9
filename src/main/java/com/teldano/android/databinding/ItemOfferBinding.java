/*
 * Gives typed access to the views of the item_offer layout, whose root is a ConstraintLayout
 * holding seventeen looked-up child views. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated view to bind, and both paths end in bind, which
 * looks up every child id and builds the holder. A missing child stops construction with a
 * NullPointerException naming the first absent id, so a returned instance has every field set. The
 * binding keeps no state beyond these references and sets no text, listeners or Compose content
 * itself.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Instances come only from bind, since the constructor is private, and the fields are final, so
 * one instance stays tied to the view tree it was built from.
 */
public final class ItemOfferBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalOffer;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bottomPaddingOffer;

  @NonNull
  public final TextView breakfastIncluded;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout guidelineContainer;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView labelTotalAmount;

  @NonNull
  public final CardView offerLayout;

  /**
   * Three fields here are ComposeView hosts; the binding only finds them, so any composable
   * content must be supplied by the caller.
   */
  @NonNull
  public final ComposeView refundableView;

  @NonNull
  public final ComposeView roomDiscount;

  @NonNull
  public final TextView roomNameOffer;

  @NonNull
  public final ComposeView roomPriceOffer;

  @NonNull
  public final AppCompatButton selectOffer;

  @NonNull
  public final View space;

  @NonNull
  public final TextView textPricePerPerson;

  /**
   * Only stores the views bind found and does no checking of its own, relying on bind having
   * already rejected nulls.
   */
  private ItemOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView approvalOffer,
      @NonNull ImageView arrow, @NonNull View bottomPaddingOffer,
      @NonNull TextView breakfastIncluded, @NonNull View divider, @NonNull Guideline guideline2,
      @NonNull LinearLayout guidelineContainer, @NonNull ImageView imageView10,
      @NonNull TextView labelTotalAmount, @NonNull CardView offerLayout,
      @NonNull ComposeView refundableView, @NonNull ComposeView roomDiscount,
      @NonNull TextView roomNameOffer, @NonNull ComposeView roomPriceOffer,
      @NonNull AppCompatButton selectOffer, @NonNull View space,
      @NonNull TextView textPricePerPerson) {
    this.rootView = rootView;
    this.approvalOffer = approvalOffer;
    this.arrow = arrow;
    this.bottomPaddingOffer = bottomPaddingOffer;
    this.breakfastIncluded = breakfastIncluded;
    this.divider = divider;
    this.guideline2 = guideline2;
    this.guidelineContainer = guidelineContainer;
    this.imageView10 = imageView10;
    this.labelTotalAmount = labelTotalAmount;
    this.offerLayout = offerLayout;
    this.refundableView = refundableView;
    this.roomDiscount = roomDiscount;
    this.roomNameOffer = roomNameOffer;
    this.roomPriceOffer = roomPriceOffer;
    this.selectOffer = selectOffer;
    this.space = space;
    this.textPricePerPerson = textPricePerPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be generated for the root, while attaching is
    // left to the next step. When attachToParent is true, parent must be non-null or addView fails
    // with a NullPointerException. The root is added before bind runs, so a missing child throws
    // only after the root is already in parent.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are missing the message names the earliest;
   * with both arrow and divider absent it reports arrow. findChildViewById searches below
   * rootView, and assigning to a typed local fails with ClassCastException if an id belongs to a
   * view of another class.
   */
  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.approval_offer;
      TextView approvalOffer = ViewBindings.findChildViewById(rootView, id);
      if (approvalOffer == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_padding_offer;
      View bottomPaddingOffer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingOffer == null) {
        break missingId;
      }

      id = R.id.breakfast_included;
      TextView breakfastIncluded = ViewBindings.findChildViewById(rootView, id);
      if (breakfastIncluded == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_container;
      LinearLayout guidelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContainer == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.label_total_amount;
      TextView labelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmount == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      CardView offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.refundable_view;
      ComposeView refundableView = ViewBindings.findChildViewById(rootView, id);
      if (refundableView == null) {
        break missingId;
      }

      id = R.id.room_discount;
      ComposeView roomDiscount = ViewBindings.findChildViewById(rootView, id);
      if (roomDiscount == null) {
        break missingId;
      }

      id = R.id.room_name_offer;
      TextView roomNameOffer = ViewBindings.findChildViewById(rootView, id);
      if (roomNameOffer == null) {
        break missingId;
      }

      id = R.id.room_price_offer;
      ComposeView roomPriceOffer = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceOffer == null) {
        break missingId;
      }

      id = R.id.select_offer;
      AppCompatButton selectOffer = ViewBindings.findChildViewById(rootView, id);
      if (selectOffer == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_price_per_person;
      TextView textPricePerPerson = ViewBindings.findChildViewById(rootView, id);
      if (textPricePerPerson == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemOfferBinding((ConstraintLayout) rootView, approvalOffer, arrow,
          bottomPaddingOffer, breakfastIncluded, divider, guideline2, guidelineContainer,
          imageView10, labelTotalAmount, offerLayout, refundableView, roomDiscount, roomNameOffer,
          roomPriceOffer, selectOffer, space, textPricePerPerson);
    }
    // Reached only through a break, so id holds the lookup that failed, and getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
