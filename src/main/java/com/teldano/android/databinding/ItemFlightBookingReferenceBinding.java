/*
 * Binds a ConstraintLayout item with a booking reference label and text, a copy button, a flight
 * name TextView, a LinearLayout and an embedded sub-layout. bind looks up six ids in a fixed
 * order. For flight_container it wraps the found view in
 * ItemItineraryDetailedDepartArrivalBinding, so callers reach the nested views through
 * flightContainer. Any missing id ends the labeled block and is reported by one
 * NullPointerException naming that id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
* A view binding class for the layout item_flight_booking_reference.xml.
*
*/
public final class ItemFlightBookingReferenceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView bookingReferenceLabel;

    public final TextView bookingReferenceText;

    public final ImageView copyReferenceButton;

    /**
     * This is not a view but the binding of the included layout, built from the view with id
     * flight_container.
     */
    public final ItemItineraryDetailedDepartArrivalBinding flightContainer;

    public final TextView flightNameAndNumber;

    /**
     * The name follows the layout id linearLayout2 as it stands.
     */
    public final LinearLayout linearLayout2;

    private ItemFlightBookingReferenceBinding(ConstraintLayout rootView,
            TextView bookingReferenceLabel, TextView bookingReferenceText,
            ImageView copyReferenceButton, ItemItineraryDetailedDepartArrivalBinding flightContainer,
            TextView flightNameAndNumber, LinearLayout linearLayout2) {
        this.rootView = rootView;
        this.bookingReferenceLabel = bookingReferenceLabel;
        this.bookingReferenceText = bookingReferenceText;
        this.copyReferenceButton = copyReferenceButton;
        this.flightContainer = flightContainer;
        this.flightNameAndNumber = flightNameAndNumber;
        this.linearLayout2 = linearLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFlightBookingReferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightBookingReferenceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flight_booking_reference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlightBookingReferenceBinding bind(View rootView) {
        int id;
        missingId: {
            TextView bookingReferenceLabel = ViewBindings.findChildViewById(rootView, R.id.booking_reference_label);
            if (bookingReferenceLabel == null) {
                id = R.id.booking_reference_label;
                break missingId;
            }

            TextView bookingReferenceText = ViewBindings.findChildViewById(rootView, R.id.booking_reference_text);
            if (bookingReferenceText == null) {
                id = R.id.booking_reference_text;
                break missingId;
            }

            ImageView copyReferenceButton = ViewBindings.findChildViewById(rootView, R.id.copy_reference_button);
            if (copyReferenceButton == null) {
                id = R.id.copy_reference_button;
                break missingId;
            }

            // Kept as a plain View because only its presence is checked here; its children are
            // bound by the nested binding class.
            View flightContainer = ViewBindings.findChildViewById(rootView, R.id.flight_container);
            if (flightContainer == null) {
                id = R.id.flight_container;
                break missingId;
            }
            // The nested binding is created as soon as the container is found, before
            // flight_name_and_number and linearLayout2 are checked, so it is built even when a
            // later lookup fails and the method throws.
            ItemItineraryDetailedDepartArrivalBinding binding_flightContainer = ItemItineraryDetailedDepartArrivalBinding.bind(flightContainer);

            TextView flightNameAndNumber = ViewBindings.findChildViewById(rootView, R.id.flight_name_and_number);
            if (flightNameAndNumber == null) {
                id = R.id.flight_name_and_number;
                break missingId;
            }

            // Example: with all earlier views present but linearLayout2 absent, id is set to
            // R.id.linearLayout2 and the exception names that id rather than any earlier one.
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
            if (linearLayout2 == null) {
                id = R.id.linearLayout2;
                break missingId;
            }

            return new ItemFlightBookingReferenceBinding((ConstraintLayout) rootView,
                    bookingReferenceLabel, bookingReferenceText, copyReferenceButton,
                    binding_flightContainer, flightNameAndNumber, linearLayout2);
        }
        // Reached only through a break, so id always holds the id of the first view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
