/*
 * Binds the trip-details flight item layout to typed references for its required child views,
 * including a nested depart/arrival form. Either inflate method builds the view tree from
 * item_trip_details_flight and hands its root to bind. bind looks up each child in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name. Only a
 * complete lookup reaches the private constructor, so every field of a returned instance is set.
 * The instance keeps no other state: callers read the public fields and getRoot to fill and place
 * the item.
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

public final class ItemTripDetailsFlightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookStatusLabel;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView checkInByLabel;

  @NonNull
  public final TextView checkInLabel;

  /**
   * Unlike the other fields this is a nested binding rather than a View, so the form's own
   * children are reached through its fields, and its root is the child found under
   * depart_arrive_form.
   */
  @NonNull
  public final ItemItineraryDepartArrivalBinding departArriveForm;

  @NonNull
  public final View flightBottomLine;

  @NonNull
  public final LinearLayout flightCardView;

  @NonNull
  public final ConstraintLayout flightCheckInContainer;

  @NonNull
  public final TextView flightDateView;

  @NonNull
  public final View flightDivider;

  @NonNull
  public final TextView flightNameLabel;

  @NonNull
  public final ImageView flightRoundView;

  @NonNull
  public final View flightTopLine;

  @NonNull
  public final ImageView flightTripIndicator;

  @NonNull
  public final TextView fromToLabel;

  @NonNull
  public final TextView layoverDurationLabel;

  @NonNull
  public final TextView layoverLabel;

  @NonNull
  public final ConstraintLayout layoverLayout;

  @NonNull
  public final View layoverSpace;

  @NonNull
  public final TextView overnightView;

  @NonNull
  public final View triangle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all
   * twenty-one lookups succeed.
   */
  private ItemTripDetailsFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookStatusLabel, @NonNull View bottomSpace, @NonNull TextView checkInByLabel,
      @NonNull TextView checkInLabel, @NonNull ItemItineraryDepartArrivalBinding departArriveForm,
      @NonNull View flightBottomLine, @NonNull LinearLayout flightCardView,
      @NonNull ConstraintLayout flightCheckInContainer, @NonNull TextView flightDateView,
      @NonNull View flightDivider, @NonNull TextView flightNameLabel,
      @NonNull ImageView flightRoundView, @NonNull View flightTopLine,
      @NonNull ImageView flightTripIndicator, @NonNull TextView fromToLabel,
      @NonNull TextView layoverDurationLabel, @NonNull TextView layoverLabel,
      @NonNull ConstraintLayout layoverLayout, @NonNull View layoverSpace,
      @NonNull TextView overnightView, @NonNull View triangle) {
    this.rootView = rootView;
    this.bookStatusLabel = bookStatusLabel;
    this.bottomSpace = bottomSpace;
    this.checkInByLabel = checkInByLabel;
    this.checkInLabel = checkInLabel;
    this.departArriveForm = departArriveForm;
    this.flightBottomLine = flightBottomLine;
    this.flightCardView = flightCardView;
    this.flightCheckInContainer = flightCheckInContainer;
    this.flightDateView = flightDateView;
    this.flightDivider = flightDivider;
    this.flightNameLabel = flightNameLabel;
    this.flightRoundView = flightRoundView;
    this.flightTopLine = flightTopLine;
    this.flightTripIndicator = flightTripIndicator;
    this.fromToLabel = fromToLabel;
    this.layoverDurationLabel = layoverDurationLabel;
    this.layoverLabel = layoverLabel;
    this.layoverLayout = layoverLayout;
    this.layoverSpace = layoverSpace;
    this.overnightView = overnightView;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params from and the root's
   * layout_ attributes are not applied until a container assigns params.
   */
  @NonNull
  public static ItemTripDetailsFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripDetailsFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from the parent while the
    // attach step stays under this method's control. The call always returns the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.item_trip_details_flight, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a required id fails the same way
    // whichever entry point is used.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, such as one inflated elsewhere, as long as it is a
   * ConstraintLayout that holds every id looked up below.
   */
  @NonNull
  public static ItemTripDetailsFlightBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block, skipping the return, and lands on the throw below with id
    // still holding the id whose lookup returned null. The id is assigned before each lookup so
    // the message always names the view that failed.
    missingId: {
      id = R.id.book_status_label;
      TextView bookStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookStatusLabel == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.check_in_by_label;
      TextView checkInByLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInByLabel == null) {
        break missingId;
      }

      id = R.id.check_in_label;
      TextView checkInLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInLabel == null) {
        break missingId;
      }

      // The form is looked up as a plain View first so a missing container is reported by this
      // binding's own id before any nested binding is built.
      id = R.id.depart_arrive_form;
      View departArriveForm = ViewBindings.findChildViewById(rootView, id);
      if (departArriveForm == null) {
        break missingId;
      }
      // The nested form's children are resolved by ItemItineraryDepartArrivalBinding.bind before
      // the lookups below continue.
      ItemItineraryDepartArrivalBinding binddepartArriveForm = ItemItineraryDepartArrivalBinding.bind(departArriveForm);

      id = R.id.flight_bottom_line;
      View flightBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (flightBottomLine == null) {
        break missingId;
      }

      id = R.id.flight_card_view;
      LinearLayout flightCardView = ViewBindings.findChildViewById(rootView, id);
      if (flightCardView == null) {
        break missingId;
      }

      id = R.id.flight_check_in_container;
      ConstraintLayout flightCheckInContainer = ViewBindings.findChildViewById(rootView, id);
      if (flightCheckInContainer == null) {
        break missingId;
      }

      id = R.id.flight_date_view;
      TextView flightDateView = ViewBindings.findChildViewById(rootView, id);
      if (flightDateView == null) {
        break missingId;
      }

      id = R.id.flight_divider;
      View flightDivider = ViewBindings.findChildViewById(rootView, id);
      if (flightDivider == null) {
        break missingId;
      }

      id = R.id.flight_name_label;
      TextView flightNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (flightNameLabel == null) {
        break missingId;
      }

      id = R.id.flight_round_view;
      ImageView flightRoundView = ViewBindings.findChildViewById(rootView, id);
      if (flightRoundView == null) {
        break missingId;
      }

      id = R.id.flight_top_line;
      View flightTopLine = ViewBindings.findChildViewById(rootView, id);
      if (flightTopLine == null) {
        break missingId;
      }

      id = R.id.flight_trip_indicator;
      ImageView flightTripIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flightTripIndicator == null) {
        break missingId;
      }

      id = R.id.from_to_label;
      TextView fromToLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromToLabel == null) {
        break missingId;
      }

      id = R.id.layover_duration_label;
      TextView layoverDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoverDurationLabel == null) {
        break missingId;
      }

      id = R.id.layover_label;
      TextView layoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoverLabel == null) {
        break missingId;
      }

      id = R.id.layover_layout;
      ConstraintLayout layoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoverLayout == null) {
        break missingId;
      }

      id = R.id.layover_space;
      View layoverSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoverSpace == null) {
        break missingId;
      }

      id = R.id.overnight_view;
      TextView overnightView = ViewBindings.findChildViewById(rootView, id);
      if (overnightView == null) {
        break missingId;
      }

      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type ends in a
      // ClassCastException here rather than the missing-view error.
      return new ItemTripDetailsFlightBinding((ConstraintLayout) rootView, bookStatusLabel,
          bottomSpace, checkInByLabel, checkInLabel, binddepartArriveForm, flightBottomLine,
          flightCardView, flightCheckInContainer, flightDateView, flightDivider, flightNameLabel,
          flightRoundView, flightTopLine, flightTripIndicator, fromToLabel, layoverDurationLabel,
          layoverLabel, layoverLayout, layoverSpace, overnightView, triangle);
    }
    // For example, if flight_date_view is absent, id holds R.id.flight_date_view and the message
    // ends with the package:id/flight_date_view name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
