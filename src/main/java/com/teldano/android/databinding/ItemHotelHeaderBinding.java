/*
 * Binds the hotel header layout to typed fields for its fifteen required child views, most of them
 * TextViews for titles, check-in and check-out dates and ratings. The inflate overloads create the
 * layout and hand its root to bind, which also accepts a view inflated elsewhere. bind looks the
 * children up in a fixed order, stopping at the first missing one and throwing with its id, so a
 * returned binding never holds a null view. The constructor is private, so bind is the only way an
 * instance is made, and it stores the found views unchanged.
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

public final class ItemHotelHeaderBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts its argument to ConstraintLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three dividers are typed as plain View, so only the base View API is available on them.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView imageViewHotel;

  @NonNull
  public final TextView textCheckInDate;

  @NonNull
  public final TextView textCheckInDay;

  @NonNull
  public final TextView textCheckInTitle;

  @NonNull
  public final TextView textCheckOutDate;

  @NonNull
  public final TextView textCheckOutDay;

  @NonNull
  public final TextView textCheckOutTitle;

  @NonNull
  public final TextView textHotelDetails;

  @NonNull
  public final TextView textHotelTitle;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textReadMore;

  @NonNull
  public final TextView textStarRating;

  /**
   * Eleven TextView and three View parameters share types, so the argument order in bind must
   * match this list exactly; a swap compiles but crosses fields, for example showing a check-out
   * date in the check-in slot.
   */
  private ItemHotelHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerOne,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull ImageView imageViewHotel,
      @NonNull TextView textCheckInDate, @NonNull TextView textCheckInDay,
      @NonNull TextView textCheckInTitle, @NonNull TextView textCheckOutDate,
      @NonNull TextView textCheckOutDay, @NonNull TextView textCheckOutTitle,
      @NonNull TextView textHotelDetails, @NonNull TextView textHotelTitle,
      @NonNull TextView textRating, @NonNull TextView textReadMore,
      @NonNull TextView textStarRating) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.imageViewHotel = imageViewHotel;
    this.textCheckInDate = textCheckInDate;
    this.textCheckInDay = textCheckInDay;
    this.textCheckInTitle = textCheckInTitle;
    this.textCheckOutDate = textCheckOutDate;
    this.textCheckOutDay = textCheckOutDay;
    this.textCheckOutTitle = textCheckOutTitle;
    this.textHotelDetails = textHotelDetails;
    this.textHotelTitle = textHotelTitle;
    this.textRating = textRating;
    this.textReadMore = textReadMore;
    this.textStarRating = textStarRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params stay unapplied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, which
    // bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_hotel_header, parent, false);
    if (attachToParent) {
      // With the flag true the parent must be non-null, else addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, so the code after it
    // runs only on failure, with id still holding the missing view's id.
    missingId: {
      id = R.id.divider_one;
      // findChildViewById searches the root's descendants, not the root itself, and yields null if
      // the root is not a ViewGroup or no descendant has the id.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      // Lookups go by id name, so divider_three is checked before divider_two; the constructor
      // takes them in the same order, and a reordering here must be matched there.
      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.image_view_hotel;
      ImageView imageViewHotel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHotel == null) {
        break missingId;
      }

      id = R.id.text_check_in_date;
      TextView textCheckInDate = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInDate == null) {
        break missingId;
      }

      id = R.id.text_check_in_day;
      TextView textCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInDay == null) {
        break missingId;
      }

      id = R.id.text_check_in_title;
      TextView textCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInTitle == null) {
        break missingId;
      }

      id = R.id.text_check_out_date;
      TextView textCheckOutDate = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOutDate == null) {
        break missingId;
      }

      id = R.id.text_check_out_day;
      TextView textCheckOutDay = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOutDay == null) {
        break missingId;
      }

      id = R.id.text_check_out_title;
      TextView textCheckOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOutTitle == null) {
        break missingId;
      }

      id = R.id.text_hotel_details;
      TextView textHotelDetails = ViewBindings.findChildViewById(rootView, id);
      if (textHotelDetails == null) {
        break missingId;
      }

      id = R.id.text_hotel_title;
      TextView textHotelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHotelTitle == null) {
        break missingId;
      }

      id = R.id.text_rating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.text_read_more;
      TextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      id = R.id.text_star_rating;
      TextView textStarRating = ViewBindings.findChildViewById(rootView, id);
      if (textStarRating == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups found a view.
      return new ItemHotelHeaderBinding((ConstraintLayout) rootView, dividerOne, dividerThree,
          dividerTwo, imageViewHotel, textCheckInDate, textCheckInDay, textCheckInTitle,
          textCheckOutDate, textCheckOutDay, textCheckOutTitle, textHotelDetails, textHotelTitle,
          textRating, textReadMore, textStarRating);
    }
    // If text_rating is missing, the first twelve lookups pass, id holds R.id.text_rating, and the
    // message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
