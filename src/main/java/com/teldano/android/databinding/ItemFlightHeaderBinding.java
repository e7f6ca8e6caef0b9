/*
 * Binds a ConstraintLayout header holding six TextViews for the date, flight type, start and stop
 * ports and their cities, plus one ImageView. bind searches for seven ids in a fixed order within
 * a labeled block. It stops at the first missing id and reports it in a single
 * NullPointerException. If all are found, the root itself is reused as relativeLayout5 and the
 * binding is returned.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
* A view binding class for the layout item_flight_header.xml.
*
*/
public final class ItemFlightHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView flightExtendedDate;

    public final TextView flightExtendedFlightType;

    public final TextView flightExtendedStartPort;

    public final TextView flightExtendedStartPortCity;

    public final TextView flightExtendedStopPort;

    public final TextView flightExtendedStopPortCity;

    /**
     * The name follows the layout id imageView9 as it stands.
     */
    public final ImageView imageView9;

    /**
     * Holds the root ConstraintLayout again rather than a child: bind sets it from rootView, so
     * relativeLayout5 and getRoot() return the same object.
     */
    public final ConstraintLayout relativeLayout5;

    private ItemFlightHeaderBinding(ConstraintLayout rootView, TextView flightExtendedDate,
            TextView flightExtendedFlightType, TextView flightExtendedStartPort,
            TextView flightExtendedStartPortCity, TextView flightExtendedStopPort,
            TextView flightExtendedStopPortCity, ImageView imageView9,
            ConstraintLayout relativeLayout5) {
        this.rootView = rootView;
        this.flightExtendedDate = flightExtendedDate;
        this.flightExtendedFlightType = flightExtendedFlightType;
        this.flightExtendedStartPort = flightExtendedStartPort;
        this.flightExtendedStartPortCity = flightExtendedStartPortCity;
        this.flightExtendedStopPort = flightExtendedStopPort;
        this.flightExtendedStopPortCity = flightExtendedStopPortCity;
        this.imageView9 = imageView9;
        this.relativeLayout5 = relativeLayout5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFlightHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flight_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlightHeaderBinding bind(View rootView) {
        // Receives the id of whichever lookup fails first; it is read only after a break out of
        // the block below.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent, only the earliest
            // absent one is named in the error.
            TextView flightExtendedDate = ViewBindings.findChildViewById(rootView, R.id.flight_extended_date);
            if (flightExtendedDate == null) {
                id = R.id.flight_extended_date;
                break missingId;
            }

            TextView flightExtendedFlightType = ViewBindings.findChildViewById(rootView, R.id.flight_extended_flight_type);
            if (flightExtendedFlightType == null) {
                id = R.id.flight_extended_flight_type;
                break missingId;
            }

            // Example: if flight_extended_date and flight_extended_flight_type are found but
            // flight_extended_start_port is not, id becomes R.id.flight_extended_start_port, the
            // four later lookups never run, and the exception names that id.
            TextView flightExtendedStartPort = ViewBindings.findChildViewById(rootView, R.id.flight_extended_start_port);
            if (flightExtendedStartPort == null) {
                id = R.id.flight_extended_start_port;
                break missingId;
            }

            TextView flightExtendedStartPortCity = ViewBindings.findChildViewById(rootView, R.id.flight_extended_start_port_city);
            if (flightExtendedStartPortCity == null) {
                id = R.id.flight_extended_start_port_city;
                break missingId;
            }

            TextView flightExtendedStopPort = ViewBindings.findChildViewById(rootView, R.id.flight_extended_stop_port);
            if (flightExtendedStopPort == null) {
                id = R.id.flight_extended_stop_port;
                break missingId;
            }

            TextView flightExtendedStopPortCity = ViewBindings.findChildViewById(rootView, R.id.flight_extended_stop_port_city);
            if (flightExtendedStopPortCity == null) {
                id = R.id.flight_extended_stop_port_city;
                break missingId;
            }

            ImageView imageView9 = ViewBindings.findChildViewById(rootView, R.id.imageView9);
            if (imageView9 == null) {
                id = R.id.imageView9;
                break missingId;
            }

            // No lookup is made for this field; it is taken from the root by a cast, so it cannot
            // trigger the missing-view error and fails only with ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout relativeLayout5 = (ConstraintLayout) rootView;

            return new ItemFlightHeaderBinding((ConstraintLayout) rootView, flightExtendedDate,
                    flightExtendedFlightType, flightExtendedStartPort, flightExtendedStartPortCity,
                    flightExtendedStopPort, flightExtendedStopPortCity, imageView9, relativeLayout5);
        }
        // Maps the numeric id to its resource name, so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
