/*
 * Gives typed access to the expandable flight-option row, whose ConstraintLayout root holds
 * station, time and carrier text, icons, a change button, an expand icon, a fare-extension
 * container and a padding view. inflate builds the tree unattached, optionally adds it to parent,
 * and calls bind. bind resolves thirteen children by id in a fixed order. outboundContainer is not
 * looked up, because it is the root itself. Construction succeeds only when every lookup succeeds,
 * so all public fields are non-null afterwards, and being final they are never reassigned.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutExtendableFlightOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final TextView arrivalStation;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageView arrowOutbound;

  @NonNull
  public final TextView carrier;

  @NonNull
  public final AppCompatButton change;

  @NonNull
  public final TextView departStation;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView expand;

  /**
   * Only the container is bound; views placed inside it are not fields of this class.
   */
  @NonNull
  public final LinearLayout fareExtensionContainer;

  @NonNull
  public final ImageView ivCarrierIcon;

  @NonNull
  public final TextView nextDayIndicatorExtendable;

  /**
   * Same object as getRoot() returns, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout outboundContainer;

  /**
   * Declared as a plain View, so any view type carrying the padding id satisfies the lookup.
   */
  @NonNull
  public final View padding;

  private LayoutExtendableFlightOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalTag, @NonNull TextView arrivalStation,
      @NonNull TextView arrivalTime, @NonNull ImageView arrowOutbound, @NonNull TextView carrier,
      @NonNull AppCompatButton change, @NonNull TextView departStation,
      @NonNull TextView departureTime, @NonNull ImageView expand,
      @NonNull LinearLayout fareExtensionContainer, @NonNull ImageView ivCarrierIcon,
      @NonNull TextView nextDayIndicatorExtendable, @NonNull ConstraintLayout outboundContainer,
      @NonNull View padding) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.arrivalStation = arrivalStation;
    this.arrivalTime = arrivalTime;
    this.arrowOutbound = arrowOutbound;
    this.carrier = carrier;
    this.change = change;
    this.departStation = departStation;
    this.departureTime = departureTime;
    this.expand = expand;
    this.fareExtensionContainer = fareExtensionContainer;
    this.ivCarrierIcon = ivCarrierIcon;
    this.nextDayIndicatorExtendable = nextDayIndicatorExtendable;
    this.outboundContainer = outboundContainer;
    this.padding = padding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtendableFlightOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtendableFlightOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without adding the view, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.layout_extendable_flight_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtendableFlightOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup is typed by its local variable. If a view with this id exists but is not a
      // TextView, the assignment throws ClassCastException rather than reporting the view as
      // missing.
      TextView approvalTag = ViewBindings.findChildViewById(rootView, R.id.approval_tag);
      if (approvalTag == null) {
        id = R.id.approval_tag;
        break missingId;
      }

      TextView arrivalStation = ViewBindings.findChildViewById(rootView, R.id.arrival_station);
      if (arrivalStation == null) {
        id = R.id.arrival_station;
        break missingId;
      }

      TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.arrival_time);
      if (arrivalTime == null) {
        id = R.id.arrival_time;
        break missingId;
      }

      ImageView arrowOutbound = ViewBindings.findChildViewById(rootView, R.id.arrow_outbound);
      if (arrowOutbound == null) {
        id = R.id.arrow_outbound;
        break missingId;
      }

      TextView carrier = ViewBindings.findChildViewById(rootView, R.id.carrier);
      if (carrier == null) {
        id = R.id.carrier;
        break missingId;
      }

      AppCompatButton change = ViewBindings.findChildViewById(rootView, R.id.change);
      if (change == null) {
        id = R.id.change;
        break missingId;
      }

      TextView departStation = ViewBindings.findChildViewById(rootView, R.id.depart_station);
      if (departStation == null) {
        id = R.id.depart_station;
        break missingId;
      }

      TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.departure_time);
      if (departureTime == null) {
        id = R.id.departure_time;
        break missingId;
      }

      ImageView expand = ViewBindings.findChildViewById(rootView, R.id.expand);
      if (expand == null) {
        id = R.id.expand;
        break missingId;
      }

      LinearLayout fareExtensionContainer = ViewBindings.findChildViewById(rootView, R.id.fare_extension_container);
      if (fareExtensionContainer == null) {
        id = R.id.fare_extension_container;
        break missingId;
      }

      ImageView ivCarrierIcon = ViewBindings.findChildViewById(rootView, R.id.iv_carrier_icon);
      if (ivCarrierIcon == null) {
        id = R.id.iv_carrier_icon;
        break missingId;
      }

      TextView nextDayIndicatorExtendable = ViewBindings.findChildViewById(rootView, R.id.next_day_indicator_extendable);
      if (nextDayIndicatorExtendable == null) {
        id = R.id.next_day_indicator_extendable;
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it can never be reported missing. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout outboundContainer = (ConstraintLayout) rootView;

      // padding is checked last, so it is reported only when all twelve earlier lookups found
      // their views.
      View padding = ViewBindings.findChildViewById(rootView, R.id.padding);
      if (padding == null) {
        id = R.id.padding;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as outboundContainer.
      return new LayoutExtendableFlightOptionBinding((ConstraintLayout) rootView, approvalTag,
          arrivalStation, arrivalTime, arrowOutbound, carrier, change, departStation, departureTime,
          expand, fareExtensionContainer, ivCarrierIcon, nextDayIndicatorExtendable,
          outboundContainer, padding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking both expand and padding fails naming expand, because expand is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
