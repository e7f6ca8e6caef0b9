/*
 * Inflates the fragment_instant_flight_time layout and exposes its views as final fields of one
 * object: two RadioGroups, four RadioButtons, eight EmbarkFlightTimeView instances, two TextViews
 * and the root. Both inflate overloads end in bind, which looks up sixteen children by id in a
 * fixed order, then reuses the root itself for timeSelectionView instead of searching for it.
 * Construction succeeds only when every child is present; otherwise bind throws naming the first
 * one it could not find, so a binding never holds a partial tree.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.utils.components.EmbarkFlightTimeView;

public final class FragmentInstantFlightTimeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; timeSelectionView points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton inboundArrival;

  @NonNull
  public final RadioButton inboundDeparture;

  /**
   * Found under inbound_radio_group and held separately from radioGroup, which bind looks up later
   * under its own id.
   */
  @NonNull
  public final RadioGroup inboundRadioGroup;

  /**
   * Outbound and return slots each come as four EmbarkFlightTimeView fields found under separate
   * ids; this holder only stores them and does not link them to each other or to a RadioGroup.
   */
  @NonNull
  public final EmbarkFlightTimeView outboundAfternoon;

  @NonNull
  public final RadioButton outboundArrival;

  @NonNull
  public final RadioButton outboundDeparture;

  @NonNull
  public final EmbarkFlightTimeView outboundEvening;

  @NonNull
  public final EmbarkFlightTimeView outboundMorning;

  @NonNull
  public final EmbarkFlightTimeView outboundNoon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EmbarkFlightTimeView returnFlightAfternoon;

  @NonNull
  public final EmbarkFlightTimeView returnFlightEvening;

  @NonNull
  public final EmbarkFlightTimeView returnFlightMorning;

  @NonNull
  public final EmbarkFlightTimeView returnFlightNoon;

  @NonNull
  public final TextView textOutbound;

  @NonNull
  public final TextView textReturnFlight;

  /**
   * Same object as the root held in rootView, not a separate child; bind assigns it from rootView
   * directly.
   */
  @NonNull
  public final ConstraintLayout timeSelectionView;

  /**
   * Private so every instance comes from bind, after all sixteen lookups have succeeded.
   */
  private FragmentInstantFlightTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton inboundArrival, @NonNull RadioButton inboundDeparture,
      @NonNull RadioGroup inboundRadioGroup, @NonNull EmbarkFlightTimeView outboundAfternoon,
      @NonNull RadioButton outboundArrival, @NonNull RadioButton outboundDeparture,
      @NonNull EmbarkFlightTimeView outboundEvening, @NonNull EmbarkFlightTimeView outboundMorning,
      @NonNull EmbarkFlightTimeView outboundNoon, @NonNull RadioGroup radioGroup,
      @NonNull EmbarkFlightTimeView returnFlightAfternoon,
      @NonNull EmbarkFlightTimeView returnFlightEvening,
      @NonNull EmbarkFlightTimeView returnFlightMorning, @NonNull EmbarkFlightTimeView returnFlightNoon,
      @NonNull TextView textOutbound, @NonNull TextView textReturnFlight,
      @NonNull ConstraintLayout timeSelectionView) {
    this.rootView = rootView;
    this.inboundArrival = inboundArrival;
    this.inboundDeparture = inboundDeparture;
    this.inboundRadioGroup = inboundRadioGroup;
    this.outboundAfternoon = outboundAfternoon;
    this.outboundArrival = outboundArrival;
    this.outboundDeparture = outboundDeparture;
    this.outboundEvening = outboundEvening;
    this.outboundMorning = outboundMorning;
    this.outboundNoon = outboundNoon;
    this.radioGroup = radioGroup;
    this.returnFlightAfternoon = returnFlightAfternoon;
    this.returnFlightEvening = returnFlightEvening;
    this.returnFlightMorning = returnFlightMorning;
    this.returnFlightNoon = returnFlightNoon;
    this.textOutbound = textOutbound;
    this.textReturnFlight = textReturnFlight;
    this.timeSelectionView = timeSelectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantFlightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantFlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; attaching happens in
    // addView below, which throws a NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_instant_flight_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantFlightTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id names the
    // view that failed; with outbound_noon and text_outbound both missing, only outbound_noon is
    // reported because the search stops there.
    missingId: {
      id = R.id.inbound_arrival;
      RadioButton inboundArrival = ViewBindings.findChildViewById(rootView, id);
      if (inboundArrival == null) {
        break missingId;
      }

      id = R.id.inbound_departure;
      RadioButton inboundDeparture = ViewBindings.findChildViewById(rootView, id);
      if (inboundDeparture == null) {
        break missingId;
      }

      id = R.id.inbound_radio_group;
      RadioGroup inboundRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (inboundRadioGroup == null) {
        break missingId;
      }

      id = R.id.outbound_afternoon;
      EmbarkFlightTimeView outboundAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (outboundAfternoon == null) {
        break missingId;
      }

      id = R.id.outbound_arrival;
      RadioButton outboundArrival = ViewBindings.findChildViewById(rootView, id);
      if (outboundArrival == null) {
        break missingId;
      }

      id = R.id.outbound_departure;
      RadioButton outboundDeparture = ViewBindings.findChildViewById(rootView, id);
      if (outboundDeparture == null) {
        break missingId;
      }

      id = R.id.outbound_evening;
      EmbarkFlightTimeView outboundEvening = ViewBindings.findChildViewById(rootView, id);
      if (outboundEvening == null) {
        break missingId;
      }

      id = R.id.outbound_morning;
      EmbarkFlightTimeView outboundMorning = ViewBindings.findChildViewById(rootView, id);
      if (outboundMorning == null) {
        break missingId;
      }

      id = R.id.outbound_noon;
      EmbarkFlightTimeView outboundNoon = ViewBindings.findChildViewById(rootView, id);
      if (outboundNoon == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.return_flight_afternoon;
      EmbarkFlightTimeView returnFlightAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightAfternoon == null) {
        break missingId;
      }

      id = R.id.return_flight_evening;
      EmbarkFlightTimeView returnFlightEvening = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightEvening == null) {
        break missingId;
      }

      id = R.id.return_flight_morning;
      EmbarkFlightTimeView returnFlightMorning = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightMorning == null) {
        break missingId;
      }

      id = R.id.return_flight_noon;
      EmbarkFlightTimeView returnFlightNoon = ViewBindings.findChildViewById(rootView, id);
      if (returnFlightNoon == null) {
        break missingId;
      }

      id = R.id.text_outbound;
      TextView textOutbound = ViewBindings.findChildViewById(rootView, id);
      if (textOutbound == null) {
        break missingId;
      }

      id = R.id.text_return_flight;
      TextView textReturnFlight = ViewBindings.findChildViewById(rootView, id);
      if (textReturnFlight == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root's own view is taken by
      // casting rootView instead of being looked up; this cast and the one below fail with a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout timeSelectionView = (ConstraintLayout) rootView;

      // rootView and timeSelectionView receive the same object, so changes made through either
      // field affect one view.
      return new FragmentInstantFlightTimeBinding((ConstraintLayout) rootView, inboundArrival,
          inboundDeparture, inboundRadioGroup, outboundAfternoon, outboundArrival,
          outboundDeparture, outboundEvening, outboundMorning, outboundNoon, radioGroup,
          returnFlightAfternoon, returnFlightEvening, returnFlightMorning, returnFlightNoon,
          textOutbound, textReturnFlight, timeSelectionView);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
