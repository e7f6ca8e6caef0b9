/*
 * Inflates the fragment_instant_flight layout and collects its root plus five required child views
 * into one object with final fields. Both inflate overloads end in bind, which looks each child up
 * by id in a fixed order and passes them all to the private constructor, or throws if one is
 * absent. A binding therefore always wraps one complete tree and never changes afterwards.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager;

public final class FragmentInstantFlightBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final TextView flightBackButton;

  @NonNull
  public final DynamicSwipeViewPager instantFlightPager;

  @NonNull
  public final TextView travelerCancelButton;

  @NonNull
  public final TextView travelerDoneButton;

  private FragmentInstantFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull TextView flightBackButton,
      @NonNull DynamicSwipeViewPager instantFlightPager, @NonNull TextView travelerCancelButton,
      @NonNull TextView travelerDoneButton) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.flightBackButton = flightBackButton;
    this.instantFlightPager = instantFlightPager;
    this.travelerCancelButton = travelerCancelButton;
    this.travelerDoneButton = travelerDoneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params and
    // addView below does the attaching; if attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_instant_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantFlightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups stop at the first absent view, so if flight_back_button and traveler_done_button
    // are both missing, the message names only flight_back_button.
    missingId: {
      id = R.id.button_cancel;
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.flight_back_button;
      TextView flightBackButton = ViewBindings.findChildViewById(rootView, id);
      if (flightBackButton == null) {
        break missingId;
      }

      id = R.id.instant_flight_pager;
      DynamicSwipeViewPager instantFlightPager = ViewBindings.findChildViewById(rootView, id);
      if (instantFlightPager == null) {
        break missingId;
      }

      id = R.id.traveler_cancel_button;
      TextView travelerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (travelerCancelButton == null) {
        break missingId;
      }

      id = R.id.traveler_done_button;
      TextView travelerDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (travelerDoneButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with a
      // ClassCastException, not the missing-view message.
      return new FragmentInstantFlightBinding((ConstraintLayout) rootView, buttonCancel,
          flightBackButton, instantFlightPager, travelerCancelButton, travelerDoneButton);
    }
    // getResourceName turns the numeric id kept by the break into its full resource name, so the
    // error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
