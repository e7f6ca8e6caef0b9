/*
 * Binds a ConstraintLayout section that holds two CustomFieldLayout containers, an expand-arrow
 * ImageView and a title TextView. bind searches for the four ids in a fixed order inside a labeled
 * block. The first id not found is stored, and the block is left with break, after which a single
 * throw reports it. The block returns a new binding only when all four are present.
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
import com.teldano.android.details.extended_hotels.CustomFieldLayout;

/**
* A view binding class for the layout item_flight_booking_information.xml.
*
*/
public final class ItemFlightBookingInformationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.booking_information_container; a view of another type at that id fails
     * with ClassCastException when assigned.
     */
    public final CustomFieldLayout bookingInformationContainer;

    public final CustomFieldLayout customInformationContainer;

    public final ImageView icArrowExpandBooking;

    public final TextView textBookingTitle;

    private ItemFlightBookingInformationBinding(ConstraintLayout rootView,
            CustomFieldLayout bookingInformationContainer,
            CustomFieldLayout customInformationContainer, ImageView icArrowExpandBooking,
            TextView textBookingTitle) {
        this.rootView = rootView;
        this.bookingInformationContainer = bookingInformationContainer;
        this.customInformationContainer = customInformationContainer;
        this.icArrowExpandBooking = icArrowExpandBooking;
        this.textBookingTitle = textBookingTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFlightBookingInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightBookingInformationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flight_booking_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlightBookingInformationBinding bind(View rootView) {
        // Holds the id of the first missing view; each break is preceded by setting it, so it is
        // always assigned when the throw is reached.
        int id;
        // Leaving this block by break skips the return and falls into the throw below; the normal
        // exit is the return at its end.
        missingId: {
            CustomFieldLayout bookingInformationContainer = ViewBindings.findChildViewById(rootView, R.id.booking_information_container);
            if (bookingInformationContainer == null) {
                id = R.id.booking_information_container;
                break missingId;
            }

            CustomFieldLayout customInformationContainer = ViewBindings.findChildViewById(rootView, R.id.custom_information_container);
            if (customInformationContainer == null) {
                id = R.id.custom_information_container;
                break missingId;
            }

            ImageView icArrowExpandBooking = ViewBindings.findChildViewById(rootView, R.id.ic_arrow_expand_booking);
            if (icArrowExpandBooking == null) {
                id = R.id.ic_arrow_expand_booking;
                break missingId;
            }

            // Example: if both containers and the arrow are found but text_booking_title is not,
            // id becomes R.id.text_booking_title and the message names that id.
            TextView textBookingTitle = ViewBindings.findChildViewById(rootView, R.id.text_booking_title);
            if (textBookingTitle == null) {
                id = R.id.text_booking_title;
                break missingId;
            }

            return new ItemFlightBookingInformationBinding((ConstraintLayout) rootView, bookingInformationContainer,
                    customInformationContainer, icArrowExpandBooking, textBookingTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the error text is
        // readable rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
