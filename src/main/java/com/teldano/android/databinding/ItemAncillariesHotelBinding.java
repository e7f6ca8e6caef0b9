/*
 * Binds the item_ancillaries_hotel layout. Twelve required children, two plain Views and ten
 * TextViews, are found by ID under the root and stored with the root ConstraintLayout in public
 * final fields. The single-argument inflate passes no parent. The three-argument one inflates
 * against a parent, may add the result to it, and hands the root on to bind. bind checks the
 * children one at a time in field order and either builds the instance through the private
 * constructor or throws, so no binding exists with a missing view.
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

public final class ItemAncillariesHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerVertical;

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
  public final TextView textHotelTitle;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textStarRating;

  @NonNull
  public final TextView title;

  private ItemAncillariesHotelBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerVertical, @NonNull TextView textCheckInDate,
      @NonNull TextView textCheckInDay, @NonNull TextView textCheckInTitle,
      @NonNull TextView textCheckOutDate, @NonNull TextView textCheckOutDay,
      @NonNull TextView textCheckOutTitle, @NonNull TextView textHotelTitle,
      @NonNull TextView textRating, @NonNull TextView textStarRating, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerVertical = dividerVertical;
    this.textCheckInDate = textCheckInDate;
    this.textCheckInDay = textCheckInDay;
    this.textCheckInTitle = textCheckInTitle;
    this.textCheckOutDate = textCheckOutDate;
    this.textCheckOutDay = textCheckOutDay;
    this.textCheckOutTitle = textCheckOutTitle;
    this.textHotelTitle = textHotelTitle;
    this.textRating = textRating;
    this.textStarRating = textStarRating;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAncillariesHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAncillariesHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_ancillaries_hotel, parent, false);
    // Adding is done by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAncillariesHotelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // divider and divider_vertical are read as plain View, so any view class with those IDs
      // passes.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // For the TextView fields, the found view is cast on assignment. An ID that belongs to a
      // view that isn't a TextView therefore throws ClassCastException rather than the
      // missing-view error.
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

      id = R.id.text_star_rating;
      TextView textStarRating = ViewBindings.findChildViewById(rootView, id);
      if (textStarRating == null) {
        break missingId;
      }

      // This is the twelfth and last lookup, and reaching the return means all twelve views were
      // found. For example, a layout lacking only text_star_rating stops one step earlier, with id
      // set to R.id.text_star_rating.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The ten TextViews share a type, so a swap
      // compiles but wires the wrong fields.
      return new ItemAncillariesHotelBinding((ConstraintLayout) rootView, divider, dividerVertical,
          textCheckInDate, textCheckInDay, textCheckInTitle, textCheckOutDate, textCheckOutDay,
          textCheckOutTitle, textHotelTitle, textRating, textStarRating, title);
    }
    // id holds the failing lookup's ID because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
