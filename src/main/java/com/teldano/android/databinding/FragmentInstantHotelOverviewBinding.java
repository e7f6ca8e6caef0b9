/*
 * Binds the fragment_instant_hotel_overview layout, whose root is a RelativeLayout, to twenty-two
 * typed fields. inflate creates the tree and passes its root to bind. bind resolves each child id
 * in turn, and on success the private constructor stores the references, which stay fixed for the
 * life of the object. The check-in and check-out texts, traveler and room labels, the image, the
 * request button and the dividers are all mandatory. A layout lacking any one of them cannot be
 * bound, and bind throws with that view's resource name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Holds no logic beyond lookup. The constructor is private, so a caller gets an instance only from
 * inflate or bind, and each call builds a new one.
 */
public final class FragmentInstantHotelOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type. It is the view given to bind, cast once all
   * children were located.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonCancelOverview;

  /**
   * A ConstraintLayout Guideline under a RelativeLayout root. bind only needs it to exist
   * somewhere below the root with a matching type, not at a particular depth.
   */
  @NonNull
  public final Guideline centralGuideline;

  @NonNull
  public final TextView checkInDate;

  @NonNull
  public final TextView checkInDay;

  @NonNull
  public final TextView checkInTitle;

  @NonNull
  public final TextView checkOutDate;

  @NonNull
  public final TextView checkOutDay;

  @NonNull
  public final TextView checkOutTitle;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final TextView hotelSearchTitle;

  /**
   * Typed as ImageView, so an ImageView subclass at hotel_view also satisfies the assignment in
   * bind.
   */
  @NonNull
  public final ImageView hotelView;

  @NonNull
  public final TextView labelRooms;

  @NonNull
  public final TextView labelTravelers;

  /**
   * The divider fields are plain View, so whatever class sits at these ids passes the type check
   * in bind. Only their presence is required.
   */
  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView locationSearched;

  /**
   * An AppCompatButton, so the view at request_hotel must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton requestHotel;

  @NonNull
  public final View seventhViewDivider;

  @NonNull
  public final TextView textNoOfRooms;

  @NonNull
  public final TextView textTravelers;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSecondDivider;

  @NonNull
  public final View viewThirdDivider;

  /**
   * Takes the root plus all twenty-two children in the order bind finds them. It does no checks of
   * its own and relies on bind having rejected nulls.
   */
  private FragmentInstantHotelOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonCancelOverview, @NonNull Guideline centralGuideline,
      @NonNull TextView checkInDate, @NonNull TextView checkInDay, @NonNull TextView checkInTitle,
      @NonNull TextView checkOutDate, @NonNull TextView checkOutDay,
      @NonNull TextView checkOutTitle, @NonNull TextView destinationTitle,
      @NonNull TextView hotelSearchTitle, @NonNull ImageView hotelView,
      @NonNull TextView labelRooms, @NonNull TextView labelTravelers, @NonNull View lastDivider,
      @NonNull TextView locationSearched, @NonNull AppCompatButton requestHotel,
      @NonNull View seventhViewDivider, @NonNull TextView textNoOfRooms,
      @NonNull TextView textTravelers, @NonNull View viewDivider, @NonNull View viewSecondDivider,
      @NonNull View viewThirdDivider) {
    this.rootView = rootView;
    this.buttonCancelOverview = buttonCancelOverview;
    this.centralGuideline = centralGuideline;
    this.checkInDate = checkInDate;
    this.checkInDay = checkInDay;
    this.checkInTitle = checkInTitle;
    this.checkOutDate = checkOutDate;
    this.checkOutDay = checkOutDay;
    this.checkOutTitle = checkOutTitle;
    this.destinationTitle = destinationTitle;
    this.hotelSearchTitle = hotelSearchTitle;
    this.hotelView = hotelView;
    this.labelRooms = labelRooms;
    this.labelTravelers = labelTravelers;
    this.lastDivider = lastDivider;
    this.locationSearched = locationSearched;
    this.requestHotel = requestHotel;
    this.seventhViewDivider = seventhViewDivider;
    this.textNoOfRooms = textNoOfRooms;
    this.textTravelers = textTravelers;
    this.viewDivider = viewDivider;
    this.viewSecondDivider = viewSecondDivider;
    this.viewThirdDivider = viewThirdDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantHotelOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root-level layout_ attributes are not resolved into
    // LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantHotelOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout's root, not parent. That root is what
    // bind needs, and parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_instant_hotel_overview, parent, false);
    // Attaching is a separate step, so parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays added to parent, since addView has already run.
    return bind(root);
  }

  @NonNull
  public static FragmentInstantHotelOverviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each lookup overwrites id before testing the result, so when the block is left early id
    // names the view that failed. For example, if check_in_day and text_travelers are both
    // missing, checks stop at the fourth lookup and the error names check_in_day only.
    missingId: {
      id = R.id.button_cancel_overview;
      ImageButton buttonCancelOverview = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelOverview == null) {
        break missingId;
      }

      id = R.id.central_guideline;
      Guideline centralGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centralGuideline == null) {
        break missingId;
      }

      id = R.id.check_in_date;
      TextView checkInDate = ViewBindings.findChildViewById(rootView, id);
      if (checkInDate == null) {
        break missingId;
      }

      id = R.id.check_in_day;
      TextView checkInDay = ViewBindings.findChildViewById(rootView, id);
      if (checkInDay == null) {
        break missingId;
      }

      id = R.id.check_in_title;
      TextView checkInTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkInTitle == null) {
        break missingId;
      }

      id = R.id.check_out_date;
      TextView checkOutDate = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDate == null) {
        break missingId;
      }

      id = R.id.check_out_day;
      TextView checkOutDay = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDay == null) {
        break missingId;
      }

      id = R.id.check_out_title;
      TextView checkOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkOutTitle == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.hotel_search_title;
      TextView hotelSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotelSearchTitle == null) {
        break missingId;
      }

      id = R.id.hotel_view;
      ImageView hotelView = ViewBindings.findChildViewById(rootView, id);
      if (hotelView == null) {
        break missingId;
      }

      id = R.id.label_rooms;
      TextView labelRooms = ViewBindings.findChildViewById(rootView, id);
      if (labelRooms == null) {
        break missingId;
      }

      id = R.id.label_travelers;
      TextView labelTravelers = ViewBindings.findChildViewById(rootView, id);
      if (labelTravelers == null) {
        break missingId;
      }

      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.location_searched;
      TextView locationSearched = ViewBindings.findChildViewById(rootView, id);
      if (locationSearched == null) {
        break missingId;
      }

      id = R.id.request_hotel;
      AppCompatButton requestHotel = ViewBindings.findChildViewById(rootView, id);
      if (requestHotel == null) {
        break missingId;
      }

      id = R.id.seventh_view_divider;
      View seventhViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (seventhViewDivider == null) {
        break missingId;
      }

      id = R.id.text_no_of_rooms;
      TextView textNoOfRooms = ViewBindings.findChildViewById(rootView, id);
      if (textNoOfRooms == null) {
        break missingId;
      }

      id = R.id.text_travelers;
      TextView textTravelers = ViewBindings.findChildViewById(rootView, id);
      if (textTravelers == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_second_divider;
      View viewSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondDivider == null) {
        break missingId;
      }

      id = R.id.view_third_divider;
      View viewThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdDivider == null) {
        break missingId;
      }

      // Reached only with every child non-null. The cast then requires the layout root to be a
      // RelativeLayout, else ClassCastException is thrown here instead.
      return new FragmentInstantHotelOverviewBinding((RelativeLayout) rootView, buttonCancelOverview,
          centralGuideline, checkInDate, checkInDay, checkInTitle, checkOutDate, checkOutDay,
          checkOutTitle, destinationTitle, hotelSearchTitle, hotelView, labelRooms, labelTravelers,
          lastDivider, locationSearched, requestHotel, seventhViewDivider, textNoOfRooms,
          textTravelers, viewDivider, viewSecondDivider, viewThirdDivider);
    }
    // Runs only after a break. getResourceName turns the int id back into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
