/*
 * Binds a LinearLayout item of booking information with six TextViews: three labels and three
 * values for class, loyalty program and traveler. inflate builds the tree and passes it to bind,
 * which resolves each TextView by id and returns a binding only when all six are found. Any
 * missing view stops binding at once and produces a NullPointerException naming that view's id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemBookingInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and refers to a view inside rootView's tree.
   */
  @NonNull
  public final TextView bookingClass;

  @NonNull
  public final TextView labelClass;

  @NonNull
  public final TextView labelLoyaltyProgram;

  @NonNull
  public final TextView labelTraveler;

  @NonNull
  public final TextView loyaltyProgram;

  @NonNull
  public final TextView traveler;

  private ItemBookingInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookingClass, @NonNull TextView labelClass,
      @NonNull TextView labelLoyaltyProgram, @NonNull TextView labelTraveler,
      @NonNull TextView loyaltyProgram, @NonNull TextView traveler) {
    this.rootView = rootView;
    this.bookingClass = bookingClass;
    this.labelClass = labelClass;
    this.labelLoyaltyProgram = labelLoyaltyProgram;
    this.labelTraveler = labelTraveler;
    this.loyaltyProgram = loyaltyProgram;
    this.traveler = traveler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachment to parent happens only in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_booking_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow alphabetical order of id names: booking_class, label_class,
      // label_loyalty_program, label_traveler, loyalty_program, traveler; the first miss ends the
      // search, so with label_traveler and traveler both absent only label_traveler is reported.
      id = R.id.booking_class;
      TextView bookingClass = ViewBindings.findChildViewById(rootView, id);
      if (bookingClass == null) {
        break missingId;
      }

      id = R.id.label_class;
      TextView labelClass = ViewBindings.findChildViewById(rootView, id);
      if (labelClass == null) {
        break missingId;
      }

      id = R.id.label_loyalty_program;
      TextView labelLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (labelLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.label_traveler;
      TextView labelTraveler = ViewBindings.findChildViewById(rootView, id);
      if (labelTraveler == null) {
        break missingId;
      }

      id = R.id.loyalty_program;
      TextView loyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgram == null) {
        break missingId;
      }

      id = R.id.traveler;
      TextView traveler = ViewBindings.findChildViewById(rootView, id);
      if (traveler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root
      // element is of another class.
      return new ItemBookingInformationBinding((LinearLayout) rootView, bookingClass, labelClass,
          labelLoyaltyProgram, labelTraveler, loyaltyProgram, traveler);
    }
    // Reached only through a break, so id holds the view that was missing when the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
