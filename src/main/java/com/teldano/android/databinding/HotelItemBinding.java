/*
 * Binds hotel_item, a CardView card holding sixteen required children. They are text views, an
 * image, a button, plain View children, a LinearLayout, and three ComposeView slots that place
 * Jetpack Compose content inside this View layout. inflate builds the tree and passes the root to
 * bind. bind looks up each child by ID one after another and either returns a holder with all of
 * them set or throws NullPointerException naming the first one absent. Callers reach every child
 * through the public final fields and the card itself through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class HotelItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView approval;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomMargin;

  /**
   * A ComposeView shows nothing until composable content is set on it in code through setContent.
   */
  @NonNull
  public final ComposeView companyRatesTag;

  @NonNull
  public final AppCompatButton displayRooms;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ComposeView hotelDiscountTag;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final ComposeView hotelPrice;

  @NonNull
  public final TextView hotelRating;

  @NonNull
  public final TextView hotelRatingText;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView noRoomsAvailable;

  @NonNull
  public final TextView pricePerNight;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView textDistance;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private HotelItemBinding(@NonNull CardView rootView, @NonNull TextView approval,
      @NonNull View bottomMargin, @NonNull ComposeView companyRatesTag,
      @NonNull AppCompatButton displayRooms, @NonNull View dividerOne,
      @NonNull ComposeView hotelDiscountTag, @NonNull ImageView hotelImage,
      @NonNull TextView hotelName, @NonNull ComposeView hotelPrice, @NonNull TextView hotelRating,
      @NonNull TextView hotelRatingText, @NonNull TextView labelFrom,
      @NonNull TextView noRoomsAvailable, @NonNull TextView pricePerNight,
      @NonNull LinearLayout textContainer, @NonNull TextView textDistance) {
    this.rootView = rootView;
    this.approval = approval;
    this.bottomMargin = bottomMargin;
    this.companyRatesTag = companyRatesTag;
    this.displayRooms = displayRooms;
    this.dividerOne = dividerOne;
    this.hotelDiscountTag = hotelDiscountTag;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.hotelPrice = hotelPrice;
    this.hotelRating = hotelRating;
    this.hotelRatingText = hotelRatingText;
    this.labelFrom = labelFrom;
    this.noRoomsAvailable = noRoomsAvailable;
    this.pricePerNight = pricePerNight;
    this.textContainer = textContainer;
    this.textDistance = textDistance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.hotel_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and breaks out of the block, it
    // still holds the ID that was not found. For example, if the first five children are found but
    // hotel_discount_tag is not, the loop of checks stops there and the error names
    // hotel_discount_tag; later IDs are never looked up.
    int id;
    missingId: {
      id = R.id.approval;
      TextView approval = ViewBindings.findChildViewById(rootView, id);
      if (approval == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      // findChildViewById is generic, so the declared type of each local decides the view class; a
      // child with the right ID but a different class fails with ClassCastException at the
      // assignment rather than returning null.
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.company_rates_tag;
      ComposeView companyRatesTag = ViewBindings.findChildViewById(rootView, id);
      if (companyRatesTag == null) {
        break missingId;
      }

      id = R.id.display_rooms;
      AppCompatButton displayRooms = ViewBindings.findChildViewById(rootView, id);
      if (displayRooms == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.hotel_discount_tag;
      ComposeView hotelDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (hotelDiscountTag == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.hotel_price;
      ComposeView hotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (hotelPrice == null) {
        break missingId;
      }

      id = R.id.hotel_rating;
      TextView hotelRating = ViewBindings.findChildViewById(rootView, id);
      if (hotelRating == null) {
        break missingId;
      }

      id = R.id.hotel_rating_text;
      TextView hotelRatingText = ViewBindings.findChildViewById(rootView, id);
      if (hotelRatingText == null) {
        break missingId;
      }

      id = R.id.label_from;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.no_rooms_available;
      TextView noRoomsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noRoomsAvailable == null) {
        break missingId;
      }

      id = R.id.price_per_night;
      TextView pricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (pricePerNight == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup has passed, so a root of the wrong
      // class throws ClassCastException here, not the missing-view error.
      return new HotelItemBinding((CardView) rootView, approval, bottomMargin, companyRatesTag,
          displayRooms, dividerOne, hotelDiscountTag, hotelImage, hotelName, hotelPrice, hotelRating,
          hotelRatingText, labelFrom, noRoomsAvailable, pricePerNight, textContainer, textDistance);
    }
    // Converts the integer ID into its "package:type/entry" resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
