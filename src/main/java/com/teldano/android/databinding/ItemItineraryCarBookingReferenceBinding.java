/*
 * Binds the item_itinerary_car_booking_reference layout to typed fields, so callers reach its
 * twenty child views without doing their own ID lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind can also be called directly on a view inflated elsewhere. It
 * finds every child by ID and hands them, with the ConstraintLayout root, to the private
 * constructor. The object only holds references into that tree, so changes made through its fields
 * act on the views themselves.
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

public final class ItemItineraryCarBookingReferenceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the root to ConstraintLayout, so the
   * layout's root element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anotherDivider;

  @NonNull
  public final TextView bookingReferenceLabel;

  @NonNull
  public final TextView callButton;

  /**
   * KeyValueCTAView is a custom view type. bind assigns the lookup result straight to it, so a
   * child with this ID but of another class fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final KeyValueCTAView carAddressContainer;

  @NonNull
  public final TextView carBookingReferenceText;

  @NonNull
  public final TextView carName;

  @NonNull
  public final KeyValueCTAView carWebsiteContainer;

  @NonNull
  public final ImageView copyReferenceButton;

  @NonNull
  public final TextView directionsButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final LinearLayout hotelBookingReference;

  @NonNull
  public final KeyValueCTAView phoneContainer;

  @NonNull
  public final KeyValueCTAView pickUpContainer;

  @NonNull
  public final KeyValueCTAView providerContainer;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View vie23w9;

  @NonNull
  public final View view9;

  @NonNull
  public final TextView websiteButton;

  private ItemItineraryCarBookingReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anotherDivider, @NonNull TextView bookingReferenceLabel,
      @NonNull TextView callButton, @NonNull KeyValueCTAView carAddressContainer,
      @NonNull TextView carBookingReferenceText, @NonNull TextView carName,
      @NonNull KeyValueCTAView carWebsiteContainer, @NonNull ImageView copyReferenceButton,
      @NonNull TextView directionsButton, @NonNull View firstDivider, @NonNull View fourthDivider,
      @NonNull LinearLayout hotelBookingReference, @NonNull KeyValueCTAView phoneContainer,
      @NonNull KeyValueCTAView pickUpContainer, @NonNull KeyValueCTAView providerContainer,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View vie23w9,
      @NonNull View view9, @NonNull TextView websiteButton) {
    this.rootView = rootView;
    this.anotherDivider = anotherDivider;
    this.bookingReferenceLabel = bookingReferenceLabel;
    this.callButton = callButton;
    this.carAddressContainer = carAddressContainer;
    this.carBookingReferenceText = carBookingReferenceText;
    this.carName = carName;
    this.carWebsiteContainer = carWebsiteContainer;
    this.copyReferenceButton = copyReferenceButton;
    this.directionsButton = directionsButton;
    this.firstDivider = firstDivider;
    this.fourthDivider = fourthDivider;
    this.hotelBookingReference = hotelBookingReference;
    this.phoneContainer = phoneContainer;
    this.pickUpContainer = pickUpContainer;
    this.providerContainer = providerContainer;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.vie23w9 = vie23w9;
    this.view9 = view9;
    this.websiteButton = websiteButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree detached; adding getRoot() to a container is left to the caller.
   */
  @NonNull
  public static ItemItineraryCarBookingReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryCarBookingReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that suit the parent's
    // type. Passing false makes inflate return the layout's own root instead of parent, and bind
    // needs that root to search from.
    View root = inflater.inflate(R.layout.item_itinerary_car_booking_reference, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Attaching happens before bind, so if a child turns out to be missing, root is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryCarBookingReferenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // The block is left by break only when a lookup fails, so reaching the code after it means id
    // holds the ID that came back null. Full success returns from inside the block.
    missingId: {
      // Lookups run in alphabetical ID order, which decides which ID is reported when several are
      // missing. With call_button and website_button both absent, the exception names call_button,
      // and nothing after it is checked.
      id = R.id.another_divider;
      // findChildViewById returns null when nothing beneath rootView carries this ID. Its generic
      // result is cast to the variable's type on assignment.
      View anotherDivider = ViewBindings.findChildViewById(rootView, id);
      if (anotherDivider == null) {
        break missingId;
      }

      id = R.id.booking_reference_label;
      TextView bookingReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingReferenceLabel == null) {
        break missingId;
      }

      id = R.id.call_button;
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.car_address_container;
      KeyValueCTAView carAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (carAddressContainer == null) {
        break missingId;
      }

      id = R.id.car_booking_reference_text;
      TextView carBookingReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (carBookingReferenceText == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_website_container;
      KeyValueCTAView carWebsiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (carWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.copy_reference_button;
      ImageView copyReferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (copyReferenceButton == null) {
        break missingId;
      }

      id = R.id.directions_button;
      TextView directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.fourth_divider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.hotel_booking_reference;
      LinearLayout hotelBookingReference = ViewBindings.findChildViewById(rootView, id);
      if (hotelBookingReference == null) {
        break missingId;
      }

      id = R.id.phone_container;
      KeyValueCTAView phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.pick_up_container;
      KeyValueCTAView pickUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickUpContainer == null) {
        break missingId;
      }

      id = R.id.provider_container;
      KeyValueCTAView providerContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerContainer == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.vie23w9;
      View vie23w9 = ViewBindings.findChildViewById(rootView, id);
      if (vie23w9 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.website_button;
      TextView websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all twenty children were found, so a root
      // of another type passes every lookup and then fails here with ClassCastException.
      return new ItemItineraryCarBookingReferenceBinding((ConstraintLayout) rootView, anotherDivider,
          bookingReferenceLabel, callButton, carAddressContainer, carBookingReferenceText, carName,
          carWebsiteContainer, copyReferenceButton, directionsButton, firstDivider, fourthDivider,
          hotelBookingReference, phoneContainer, pickUpContainer, providerContainer, secondDivider,
          thirdDivider, vie23w9, view9, websiteButton);
    }
    // id still holds the ID whose lookup failed, and getResourceName expands it to
    // package:type/name, for example "com.teldano.android:id/website_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract. The message is the
    // fixed prefix followed by the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
