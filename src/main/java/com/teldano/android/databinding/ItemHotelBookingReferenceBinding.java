/*
 * Gives typed access to the six required child views of the booking-reference layout. The inflate
 * overloads create the layout and hand its root to bind, which can also be called on an existing
 * view. bind checks the children one by one in a fixed order and throws on the first one missing,
 * naming its id, so a returned binding always holds every view. The constructor is private, so
 * bind is the only way an instance is made.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.KeyValueCTAView;

public final class ItemHotelBookingReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyValueCTAView addressContainer;

  @NonNull
  public final TextView bookingReferenceLabel;

  @NonNull
  public final TextView bookingReferenceText;

  @NonNull
  public final ImageView copyReferenceButton;

  @NonNull
  public final LinearLayout hotelBookingReference;

  @NonNull
  public final TextView hotelCheckIn;

  /**
   * Three TextView parameters sit next to each other, so the argument order in bind must match
   * this order or fields are silently crossed.
   */
  private ItemHotelBookingReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueCTAView addressContainer, @NonNull TextView bookingReferenceLabel,
      @NonNull TextView bookingReferenceText, @NonNull ImageView copyReferenceButton,
      @NonNull LinearLayout hotelBookingReference, @NonNull TextView hotelCheckIn) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.bookingReferenceLabel = bookingReferenceLabel;
    this.bookingReferenceText = bookingReferenceText;
    this.copyReferenceButton = copyReferenceButton;
    this.hotelBookingReference = hotelBookingReference;
    this.hotelCheckIn = hotelCheckIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelBookingReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params stay unapplied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelBookingReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not the parent; the parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_hotel_booking_reference, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelBookingReferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return, so the throw below runs only when a lookup
    // has failed, and id names the view that was missing.
    missingId: {
      id = R.id.address_container;
      // Searches only below the root and yields null if the root is not a ViewGroup or the id is
      // absent.
      KeyValueCTAView addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.booking_reference_label;
      TextView bookingReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingReferenceLabel == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case exactly as the layout declares them, so renaming one
      // in the layout means changing its R.id reference here.
      id = R.id.bookingReferenceText;
      TextView bookingReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (bookingReferenceText == null) {
        break missingId;
      }

      id = R.id.copyReferenceButton;
      ImageView copyReferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (copyReferenceButton == null) {
        break missingId;
      }

      id = R.id.hotel_booking_reference;
      LinearLayout hotelBookingReference = ViewBindings.findChildViewById(rootView, id);
      if (hotelBookingReference == null) {
        break missingId;
      }

      id = R.id.hotel_check_in;
      TextView hotelCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (hotelCheckIn == null) {
        break missingId;
      }

      // Built only after all six lookups succeeded.
      return new ItemHotelBookingReferenceBinding((ConstraintLayout) rootView, addressContainer,
          bookingReferenceLabel, bookingReferenceText, copyReferenceButton, hotelBookingReference,
          hotelCheckIn);
    }
    // If copyReferenceButton is missing, the first three lookups pass and the message names that
    // id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
