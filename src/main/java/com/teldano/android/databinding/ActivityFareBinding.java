/*
 * Gathers the fare-selection screen's views into one object, so callers use typed fields instead
 * of repeated id lookups. Both inflate methods build the view tree from R.layout.activity_fare and
 * pass its root to bind. bind finds each required child and wraps the two route-segment children
 * in their own LayoutRouteFromFareBinding objects. It calls the private constructor only after
 * every view is found, so a missing id ends binding with a NullPointerException naming that id and
 * no partly filled object is returned.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityFareBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the inflated root to ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton back;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatButton confirmSelection;

  /**
   * Holds a nested binding rather than a raw View, built from the view found under
   * R.id.inbound_segment; outboundSegment is built the same way.
   */
  @NonNull
  public final LayoutRouteFromFareBinding inboundSegment;

  @NonNull
  public final TextView labelCostPerPerson;

  @NonNull
  public final TextView labelInboundDate;

  @NonNull
  public final TextView labelOutboundDate;

  @NonNull
  public final TextView labelSelectFares;

  @NonNull
  public final LayoutRouteFromFareBinding outboundSegment;

  @NonNull
  public final ScrollView scrollViewFare;

  @NonNull
  public final TextView selectedPrice;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityFareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton back,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatButton confirmSelection,
      @NonNull LayoutRouteFromFareBinding inboundSegment, @NonNull TextView labelCostPerPerson,
      @NonNull TextView labelInboundDate, @NonNull TextView labelOutboundDate,
      @NonNull TextView labelSelectFares, @NonNull LayoutRouteFromFareBinding outboundSegment,
      @NonNull ScrollView scrollViewFare, @NonNull TextView selectedPrice, @NonNull TextView textView20,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.bottomContainer = bottomContainer;
    this.confirmSelection = confirmSelection;
    this.inboundSegment = inboundSegment;
    this.labelCostPerPerson = labelCostPerPerson;
    this.labelInboundDate = labelInboundDate;
    this.labelOutboundDate = labelOutboundDate;
    this.labelSelectFares = labelSelectFares;
    this.outboundSegment = outboundSegment;
    this.scrollViewFare = scrollViewFare;
    this.selectedPrice = selectedPrice;
    this.textView20 = textView20;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no container
    // to produce layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater create layout
    // parameters for the parent's type without adding the view, so bind receives the layout root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.activity_fare, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, skips the constructor
    // and reaches the exception below; success returns from inside the block.
    missingId: {
      id = R.id.back;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // variable's type, so a view with this id but another class throws ClassCastException here.
      AppCompatButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.confirm_selection;
      AppCompatButton confirmSelection = ViewBindings.findChildViewById(rootView, id);
      if (confirmSelection == null) {
        break missingId;
      }

      id = R.id.inbound_segment;
      View inboundSegment = ViewBindings.findChildViewById(rootView, id);
      if (inboundSegment == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found and before the remaining
      // lookups, and it works from the segment view rather than rootView.
      LayoutRouteFromFareBinding binding_inboundSegment = LayoutRouteFromFareBinding.bind(inboundSegment);

      id = R.id.label_cost_per_person;
      TextView labelCostPerPerson = ViewBindings.findChildViewById(rootView, id);
      if (labelCostPerPerson == null) {
        break missingId;
      }

      id = R.id.label_inbound_date;
      TextView labelInboundDate = ViewBindings.findChildViewById(rootView, id);
      if (labelInboundDate == null) {
        break missingId;
      }

      id = R.id.label_outbound_date;
      TextView labelOutboundDate = ViewBindings.findChildViewById(rootView, id);
      if (labelOutboundDate == null) {
        break missingId;
      }

      id = R.id.label_select_fares;
      TextView labelSelectFares = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectFares == null) {
        break missingId;
      }

      id = R.id.outbound_segment;
      View outboundSegment = ViewBindings.findChildViewById(rootView, id);
      if (outboundSegment == null) {
        break missingId;
      }
      LayoutRouteFromFareBinding binding_outboundSegment = LayoutRouteFromFareBinding.bind(outboundSegment);

      id = R.id.scroll_view_fare;
      ScrollView scrollViewFare = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFare == null) {
        break missingId;
      }

      id = R.id.selected_price;
      TextView selectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectedPrice == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, so a wrong root type is reported only for
      // a layout that has every required child.
      return new ActivityFareBinding((ConstraintLayout) rootView, back, bottomContainer,
          confirmSelection, binding_inboundSegment, labelCostPerPerson, labelInboundDate,
          labelOutboundDate, labelSelectFares, binding_outboundSegment, scrollViewFare,
          selectedPrice, textView20, toolbar);
    }
    // id still holds the failed lookup; for example, if back and bottom_container are found but
    // confirm_selection is not, id equals R.id.confirm_selection and getResourceName expands it to
    // its package:id/confirm_selection form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
