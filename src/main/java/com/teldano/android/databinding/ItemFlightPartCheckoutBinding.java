/*
 * Binds the item_flight_part_checkout layout, a checkout flight-leg row rooted at a FrameLayout,
 * keeping final references to the root and thirteen required views below it. Both inflate
 * overloads inflate that layout and pass the root to bind. Bind resolves every view by id in a
 * fixed order and builds the instance only when none is missing; otherwise it throws with the
 * first missing id's name. Here outboundContainer is a separate view found below the root, so it
 * and rootView are distinct objects.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * The type Item flight part checkout binding.
 */
public final class ItemFlightPartCheckoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to FrameLayout, so a binding exists only
     * when the layout's top view is one.
     */
    @NonNull
    private final FrameLayout rootView;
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
     * The Checkout leg container.
     */
    @NonNull
    public final LinearLayout checkoutLegContainer;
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
     * The Flight date.
     */
    @NonNull
    public final TextView flightDate;
    /**
     * The Flight duration.
     */
    @NonNull
    public final TextView flightDuration;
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
     * Reached only from bind after all thirteen lookups succeed. With this many TextView
     * parameters, swapping two in that call would compile yet bind the wrong views.
     */
    private ItemFlightPartCheckoutBinding(@NonNull FrameLayout rootView,
                                          @NonNull TextView arrivalStation,
                                          @NonNull TextView arrivalTime,
                                          @NonNull ImageView arrow, @NonNull View bottomDivider,
                                          @NonNull TextView carrier,
                                          @NonNull LinearLayout checkoutLegContainer,
                                          @NonNull TextView departStation,
                                          @NonNull TextView departureTime,
                                          @NonNull TextView flightDate,
                                          @NonNull TextView flightDuration,
                                          @NonNull ImageView ivCarrierIcon,
                                          @NonNull TextView nextDayIndicator,
                                          @NonNull ConstraintLayout outboundContainer) {
        this.rootView = rootView;
        this.arrivalStation = arrivalStation;
        this.arrivalTime = arrivalTime;
        this.arrow = arrow;
        this.bottomDivider = bottomDivider;
        this.carrier = carrier;
        this.checkoutLegContainer = checkoutLegContainer;
        this.departStation = departStation;
        this.departureTime = departureTime;
        this.flightDate = flightDate;
        this.flightDuration = flightDuration;
        this.ivCarrierIcon = ivCarrierIcon;
        this.nextDayIndicator = nextDayIndicator;
        this.outboundContainer = outboundContainer;
    }

    /**
     * Covariant override, so callers get the FrameLayout without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item flight part checkout binding.
     *
     * @param inflater the inflater
     * @return the item flight part checkout binding
     */
    @NonNull
    public static ItemFlightPartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_* attributes yield no
        // LayoutParams until the caller places the row in a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item flight part checkout binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item flight part checkout binding
     */
    @NonNull
    public static ItemFlightPartCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot must be false so that parent can build LayoutParams while inflate still
        // returns the row's own root; passing true would return the parent instead.
        View root = inflater.inflate(R.layout.item_flight_part_checkout, parent, false);
        if (attachToParent) {
            // Dereferences parent, so a null parent is only valid when attachToParent is false.
            parent.addView(root);
        }
        // Binding runs after any attaching, so a layout lacking a required id throws only after
        // the row has already been added to parent.
        return bind(root);
    }

    /**
     * Bind item flight part checkout binding.
     *
     * @param rootView the root view
     * @return the item flight part checkout binding
     */
    @NonNull
    public static ItemFlightPartCheckoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; breaks out with the id of the first one missing.
        int id;
        // Falling past this labeled block always means a view was missing, because the only normal
        // exit is the return inside it. With flight_date and outbound_container both absent, id
        // holds flight_date at the break, so the exception names flight_date.
        missingId: {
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

            // The assignment types this as LinearLayout, so a view of another class under this id
            // makes the generic findChildViewById call throw ClassCastException instead of
            // returning null.
            id = R.id.checkout_leg_container;
            LinearLayout checkoutLegContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkoutLegContainer == null) {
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

            id = R.id.flight_date;
            TextView flightDate = ViewBindings.findChildViewById(rootView, id);
            if (flightDate == null) {
                break missingId;
            }

            id = R.id.flight_duration;
            TextView flightDuration = ViewBindings.findChildViewById(rootView, id);
            if (flightDuration == null) {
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

            // Looked up like the other children rather than taken from the root. The root is a
            // FrameLayout, so this ConstraintLayout is always a different view object.
            id = R.id.outbound_container;
            ConstraintLayout outboundContainer = ViewBindings.findChildViewById(rootView, id);
            if (outboundContainer == null) {
                break missingId;
            }

            // The FrameLayout cast is the last check: a layout with every id but a different
            // top-level view class fails here with ClassCastException rather than with the
            // missing-view exception.
            return new ItemFlightPartCheckoutBinding((FrameLayout) rootView, arrivalStation,
                    arrivalTime, arrow, bottomDivider, carrier, checkoutLegContainer, departStation,
                    departureTime, flightDate, flightDuration, ivCarrierIcon, nextDayIndicator,
                    outboundContainer);
        }
        // Runs only after a break. It resolves the stored id to its resource name, and
        // getResourceName itself throws Resources.NotFoundException for an id these resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
