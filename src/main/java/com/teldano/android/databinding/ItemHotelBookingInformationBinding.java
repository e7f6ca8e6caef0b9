/*
 * Wraps the booking-information layout so callers get typed references to its views instead of
 * repeated id lookups. Both inflate overloads end in bind, and bind can also be called directly on
 * a view that already exists. bind looks up eight required children in a fixed order. It builds
 * the binding only when every lookup succeeds; the first lookup that fails ends the search and
 * becomes an exception naming that id. All fields are final and are set once by the private
 * constructor.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.details.extended_hotels.CustomFieldLayout;

public final class ItemHotelBookingInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingInformationContainer;

  @NonNull
  public final ComposeView companyRateView;

  @NonNull
  public final CustomFieldLayout costView;

  @NonNull
  public final CustomFieldLayout dateView;

  @NonNull
  public final CustomFieldLayout guestView;

  @NonNull
  public final ImageView icArrowExpandBooking;

  @NonNull
  public final CustomFieldLayout roomView;

  @NonNull
  public final TextView textBookingTitle;

  /**
   * Four parameters share the CustomFieldLayout type, so swapping two of them at the call in bind
   * would still compile but would bind the wrong fields.
   */
  private ItemHotelBookingInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingInformationContainer, @NonNull ComposeView companyRateView,
      @NonNull CustomFieldLayout costView, @NonNull CustomFieldLayout dateView,
      @NonNull CustomFieldLayout guestView, @NonNull ImageView icArrowExpandBooking,
      @NonNull CustomFieldLayout roomView, @NonNull TextView textBookingTitle) {
    this.rootView = rootView;
    this.bookingInformationContainer = bookingInformationContainer;
    this.companyRateView = companyRateView;
    this.costView = costView;
    this.dateView = dateView;
    this.guestView = guestView;
    this.icArrowExpandBooking = icArrowExpandBooking;
    this.roomView = roomView;
    this.textBookingTitle = textBookingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelBookingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from XML are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelBookingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // keeps the return value the layout root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_hotel_booking_information, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelBookingInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, so the code after
    // the block runs only on failure, with id still holding the view that was not found.
    missingId: {
      id = R.id.booking_information_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup or no descendant has this id.
      LinearLayout bookingInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookingInformationContainer == null) {
        break missingId;
      }

      id = R.id.company_rate_view;
      ComposeView companyRateView = ViewBindings.findChildViewById(rootView, id);
      if (companyRateView == null) {
        break missingId;
      }

      id = R.id.cost_view;
      CustomFieldLayout costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = R.id.date_view;
      CustomFieldLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.guest_view;
      CustomFieldLayout guestView = ViewBindings.findChildViewById(rootView, id);
      if (guestView == null) {
        break missingId;
      }

      id = R.id.ic_arrow_expand_booking;
      ImageView icArrowExpandBooking = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandBooking == null) {
        break missingId;
      }

      id = R.id.room_view;
      CustomFieldLayout roomView = ViewBindings.findChildViewById(rootView, id);
      if (roomView == null) {
        break missingId;
      }

      id = R.id.text_booking_title;
      TextView textBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBookingTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view, which the @NonNull fields rely on.
      return new ItemHotelBookingInformationBinding((ConstraintLayout) rootView,
          bookingInformationContainer, companyRateView, costView, dateView, guestView,
          icArrowExpandBooking, roomView, textBookingTitle);
    }
    // getResourceName gives the id in package:type/entry form; if date_view is absent, the first
    // three lookups pass, id holds R.id.date_view, and the message names date_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
