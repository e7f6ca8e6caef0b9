/*
 * Takes the header view of a hotel room screen and finds its twenty-one named children, exposing
 * each as a typed final field. The inflate overloads create the view and call bind, which checks
 * every required id in a fixed order and builds the holder only if all are found. Otherwise bind
 * stops at the first absent id and throws with that id's resource name, so a caller gets either a
 * complete binding or an exception, never a partly filled one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Holds references only; it keeps no state beyond the views found once in bind, and every field is
 * set exactly once in the private constructor.
 */
public final class ItemHotelRoomsHeaderBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts it to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtnHotel;

  @NonNull
  public final ConstraintLayout datesContainer;

  @NonNull
  public final TextView distanceFromCenter;

  /**
   * Both dividers are typed as plain View, so any widget type carrying those ids is accepted.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final AppCompatButton hotelGalleryButton;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageViewHotelRoom;

  @NonNull
  public final TextView labelCheckin;

  @NonNull
  public final TextView labelCheckout;

  @NonNull
  public final TextView labelLocation;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView textCheckIn;

  @NonNull
  public final TextView textCheckInTime;

  @NonNull
  public final TextView textCheckOut;

  @NonNull
  public final TextView textCheckOutTime;

  @NonNull
  public final TextView textHotelRoomDetails;

  @NonNull
  public final TextView textHotelRoomTitle;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textNightsTravelersCount;

  @NonNull
  public final TextView textReadMoreRoom;

  private ItemHotelRoomsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtnHotel, @NonNull ConstraintLayout datesContainer,
      @NonNull TextView distanceFromCenter, @NonNull View dividerOne, @NonNull View dividerThree,
      @NonNull AppCompatButton hotelGalleryButton, @NonNull ImageView imageLocation,
      @NonNull ImageView imageViewHotelRoom, @NonNull TextView labelCheckin,
      @NonNull TextView labelCheckout, @NonNull TextView labelLocation, @NonNull TextView ratingText,
      @NonNull TextView ratingValue, @NonNull TextView textCheckIn,
      @NonNull TextView textCheckInTime, @NonNull TextView textCheckOut,
      @NonNull TextView textCheckOutTime, @NonNull TextView textHotelRoomDetails,
      @NonNull TextView textHotelRoomTitle, @NonNull TextView textLocation,
      @NonNull TextView textNightsTravelersCount, @NonNull TextView textReadMoreRoom) {
    this.rootView = rootView;
    this.backBtnHotel = backBtnHotel;
    this.datesContainer = datesContainer;
    this.distanceFromCenter = distanceFromCenter;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.hotelGalleryButton = hotelGalleryButton;
    this.imageLocation = imageLocation;
    this.imageViewHotelRoom = imageViewHotelRoom;
    this.labelCheckin = labelCheckin;
    this.labelCheckout = labelCheckout;
    this.labelLocation = labelLocation;
    this.ratingText = ratingText;
    this.ratingValue = ratingValue;
    this.textCheckIn = textCheckIn;
    this.textCheckInTime = textCheckInTime;
    this.textCheckOut = textCheckOut;
    this.textCheckOutTime = textCheckOutTime;
    this.textHotelRoomDetails = textHotelRoomDetails;
    this.textHotelRoomTitle = textHotelRoomTitle;
    this.textLocation = textLocation;
    this.textNightsTravelersCount = textNightsTravelersCount;
    this.textReadMoreRoom = textReadMoreRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static ItemHotelRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelRoomsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout params without attaching, so inflate returns the
    // layout root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotel_rooms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelRoomsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed; only the return
    // inside it can skip the exception below, so code after the block runs solely on a missing
    // view.
    missingId: {
      id = R.id.back_btn_hotel;
      // Lookups run in declaration order and the first null stops the rest; if two views are
      // absent, only the earlier one, such as back_btn_hotel before dates_container, is reported.
      ImageButton backBtnHotel = ViewBindings.findChildViewById(rootView, id);
      if (backBtnHotel == null) {
        break missingId;
      }

      id = R.id.dates_container;
      ConstraintLayout datesContainer = ViewBindings.findChildViewById(rootView, id);
      if (datesContainer == null) {
        break missingId;
      }

      id = R.id.distance_from_center;
      TextView distanceFromCenter = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromCenter == null) {
        break missingId;
      }

      id = R.id.divider_one;
      // Assigning the result to a narrower type such as ImageButton or TextView adds a cast, so a
      // view found with the right id but wrong class throws ClassCastException rather than the
      // missing-view error.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.hotel_gallery_button;
      // The gallery button must be an AppCompatButton, a stricter type than the plain Button
      // class, or this assignment fails.
      AppCompatButton hotelGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (hotelGalleryButton == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_view_hotel_room;
      ImageView imageViewHotelRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHotelRoom == null) {
        break missingId;
      }

      id = R.id.label_checkin;
      TextView labelCheckin = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckin == null) {
        break missingId;
      }

      id = R.id.label_checkout;
      TextView labelCheckout = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckout == null) {
        break missingId;
      }

      id = R.id.label_location;
      TextView labelLocation = ViewBindings.findChildViewById(rootView, id);
      if (labelLocation == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_value;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.text_check_in;
      TextView textCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (textCheckIn == null) {
        break missingId;
      }

      id = R.id.text_check_in_time;
      TextView textCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInTime == null) {
        break missingId;
      }

      id = R.id.text_check_out;
      TextView textCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOut == null) {
        break missingId;
      }

      id = R.id.text_check_out_time;
      TextView textCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOutTime == null) {
        break missingId;
      }

      id = R.id.text_hotel_room_details;
      TextView textHotelRoomDetails = ViewBindings.findChildViewById(rootView, id);
      if (textHotelRoomDetails == null) {
        break missingId;
      }

      id = R.id.text_hotel_room_title;
      TextView textHotelRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHotelRoomTitle == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_nights_travelers_count;
      TextView textNightsTravelersCount = ViewBindings.findChildViewById(rootView, id);
      if (textNightsTravelersCount == null) {
        break missingId;
      }

      // Last required view; reaching the constructor means all twenty-one ids resolved.
      id = R.id.text_read_more_room;
      TextView textReadMoreRoom = ViewBindings.findChildViewById(rootView, id);
      if (textReadMoreRoom == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type throws
      // ClassCastException only when the children are all present.
      return new ItemHotelRoomsHeaderBinding((ConstraintLayout) rootView, backBtnHotel,
          datesContainer, distanceFromCenter, dividerOne, dividerThree, hotelGalleryButton,
          imageLocation, imageViewHotelRoom, labelCheckin, labelCheckout, labelLocation, ratingText,
          ratingValue, textCheckIn, textCheckInTime, textCheckOut, textCheckOutTime,
          textHotelRoomDetails, textHotelRoomTitle, textLocation, textNightsTravelersCount,
          textReadMoreRoom);
    }
    // getResourceName gives the package:type/entry form, so a missing divider_three yields
    // "Missing required view with ID: <package>:id/divider_three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
