/*
 * Binds the item_flight_part layout, a flight-leg row rooted at a ConstraintLayout, by holding
 * final references to its twelve required child views and the root, so callers can fill the row
 * without further lookups. Both inflate overloads inflate the layout and hand the root to bind.
 * Bind resolves each child by id and calls the private constructor only once all of them are
 * found. The root is stored twice, as rootView and as outboundContainer, so those two fields name
 * the same object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * The type Item flight part binding.
 */
public final class ItemFlightPartBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as outboundContainer, since bind passes the root
     * for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Approval tag.
     */
    @NonNull
    public final TextView approvalTag;
    /**
     * The Arrival station.
     */
    @NonNull
    public final TextView arrivalStation;
    /**
     * The Arrival time.
     */
    @NonNull
    public final TextView arrivalTime;
    /**
     * The Arrow.
     */
    @NonNull
    public final ImageView arrow;
    /**
     * The Bottom divider.
     */
    @NonNull
    public final View bottomDivider;
    /**
     * The Carrier.
     */
    @NonNull
    public final TextView carrier;
    /**
     * The Depart station.
     */
    @NonNull
    public final TextView departStation;
    /**
     * The Departure time.
     */
    @NonNull
    public final TextView departureTime;
    /**
     * The Flight duration.
     */
    @NonNull
    public final TextView flightDuration;
    /**
     * The Flight price.
     */
    @NonNull
    public final TextView flightPrice;
    /**
     * The Iv carrier icon.
     */
    @NonNull
    public final ImageView ivCarrierIcon;
    /**
     * The Next day indicator.
     */
    @NonNull
    public final TextView nextDayIndicator;
    /**
     * The Outbound container.
     */
    @NonNull
    public final ConstraintLayout outboundContainer;

    /**
     * Only bind calls this, after every lookup has succeeded. Several parameters share the
     * TextView type, so the argument order in bind must match this order, or views would be
     * swapped without a compile error.
     */
    private ItemFlightPartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView approvalTag,
                                  @NonNull TextView arrivalStation, @NonNull TextView arrivalTime,
                                  @NonNull ImageView arrow, @NonNull View bottomDivider,
                                  @NonNull TextView carrier, @NonNull TextView departStation,
                                  @NonNull TextView departureTime, @NonNull TextView flightDuration,
                                  @NonNull TextView flightPrice, @NonNull ImageView ivCarrierIcon,
                                  @NonNull TextView nextDayIndicator,
                                  @NonNull ConstraintLayout outboundContainer) {
        this.rootView = rootView;
        this.approvalTag = approvalTag;
        this.arrivalStation = arrivalStation;
        this.arrivalTime = arrivalTime;
        this.arrow = arrow;
        this.bottomDivider = bottomDivider;
        this.carrier = carrier;
        this.departStation = departStation;
        this.departureTime = departureTime;
        this.flightDuration = flightDuration;
        this.flightPrice = flightPrice;
        this.ivCarrierIcon = ivCarrierIcon;
        this.nextDayIndicator = nextDayIndicator;
        this.outboundContainer = outboundContainer;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item flight part binding.
     *
     * @param inflater the inflater
     * @return the item flight part binding
     */
    @NonNull
    public static ItemFlightPartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes produce no LayoutParams until the caller
        // adds the row to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item flight part binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item flight part binding
     */
    @NonNull
    public static ItemFlightPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that parent only supplies LayoutParams and inflate
        // returns the row itself rather than the parent; attaching, when asked for, happens
        // separately below.
        View root = inflater.inflate(R.layout.item_flight_part, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item flight part binding.
     *
     * @param rootView the root view
     * @return the item flight part binding
     */
    @NonNull
    public static ItemFlightPartBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; breaks out with the id of the first one missing.
        int id;
        // The only normal exit from this labeled block is the return inside it, so code after the
        // block runs only on failure. Lookups run in a fixed order: with both approval_tag and
        // carrier absent, id holds approval_tag at the break and the message names approval_tag.
        missingId: {
            id = R.id.approval_tag;
            // The result is assigned to TextView through a generic return, so a view of another
            // class under this id fails here with ClassCastException rather than returning null.
            TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
            if (approvalTag == null) {
                break missingId;
            }

            id = R.id.arrival_station;
            TextView arrivalStation = ViewBindings.findChildViewById(rootView, id);
            if (arrivalStation == null) {
                break missingId;
            }

            id = R.id.arrival_time;
            TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (arrivalTime == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.carrier;
            TextView carrier = ViewBindings.findChildViewById(rootView, id);
            if (carrier == null) {
                break missingId;
            }

            id = R.id.depart_station;
            TextView departStation = ViewBindings.findChildViewById(rootView, id);
            if (departStation == null) {
                break missingId;
            }

            id = R.id.departure_time;
            TextView departureTime = ViewBindings.findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.flight_duration;
            TextView flightDuration = ViewBindings.findChildViewById(rootView, id);
            if (flightDuration == null) {
                break missingId;
            }

            id = R.id.flight_price;
            TextView flightPrice = ViewBindings.findChildViewById(rootView, id);
            if (flightPrice == null) {
                break missingId;
            }

            id = R.id.iv_carrier_icon;
            ImageView ivCarrierIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCarrierIcon == null) {
                break missingId;
            }

            id = R.id.next_day_indicator;
            TextView nextDayIndicator = ViewBindings.findChildViewById(rootView, id);
            if (nextDayIndicator == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here, after all twelve lookups have passed.
            ConstraintLayout outboundContainer = (ConstraintLayout) rootView;

            return new ItemFlightPartBinding((ConstraintLayout) rootView, approvalTag, arrivalStation,
                    arrivalTime, arrow, bottomDivider, carrier, departStation, departureTime,
                    flightDuration, flightPrice, ivCarrierIcon, nextDayIndicator,
                    outboundContainer);
        }
        // getResourceName turns the numeric id into its full name for the message, and itself
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException, not a more specific type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
