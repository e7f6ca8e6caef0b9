/*
 * Binds a ConstraintLayout section holding an embedded flight-or-train leg layout, a spacer view,
 * an expand-arrow ImageView, a LinearLayout container and a title TextView. bind looks up five ids
 * in a fixed order, wraps the leg view in FlightOrTrainLegBinding, and throws a
 * NullPointerException naming the first id not found. The binding is returned only when all
 * lookups succeed.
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
* A view binding class for the layout item_flight_legs.xml.
*
*/
public final class ItemFlightLegsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The binding of the included leg layout, built in bind from the view with id
     * extended_flight_or_train_leg.
     */
    public final FlightOrTrainLegBinding extendedFlightOrTrainLeg;

    /**
     * Typed as a plain View; only its existence is required.
     */
    public final View extendedFlightOrTrainLegSpacer;

    public final ImageView icArrowExpandLegs;

    public final LinearLayout legsContainer;

    public final TextView textLegsTitle;

    private ItemFlightLegsBinding(ConstraintLayout rootView,
            FlightOrTrainLegBinding extendedFlightOrTrainLeg, View extendedFlightOrTrainLegSpacer,
            ImageView icArrowExpandLegs, LinearLayout legsContainer, TextView textLegsTitle) {
        this.rootView = rootView;
        this.extendedFlightOrTrainLeg = extendedFlightOrTrainLeg;
        this.extendedFlightOrTrainLegSpacer = extendedFlightOrTrainLegSpacer;
        this.icArrowExpandLegs = icArrowExpandLegs;
        this.legsContainer = legsContainer;
        this.textLegsTitle = textLegsTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFlightLegsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightLegsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flight_legs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlightLegsBinding bind(View rootView) {
        int id;
        missingId: {
            View extendedFlightOrTrainLeg = ViewBindings.findChildViewById(rootView, R.id.extended_flight_or_train_leg);
            if (extendedFlightOrTrainLeg == null) {
                id = R.id.extended_flight_or_train_leg;
                break missingId;
            }
            // Built right after the first lookup, so it exists before the spacer, arrow, container
            // and title are checked, even when one of them turns out to be missing.
            FlightOrTrainLegBinding binding_extendedFlightOrTrainLeg = FlightOrTrainLegBinding.bind(extendedFlightOrTrainLeg);

            View extendedFlightOrTrainLegSpacer = ViewBindings.findChildViewById(rootView, R.id.extended_flight_or_train_leg_spacer);
            if (extendedFlightOrTrainLegSpacer == null) {
                id = R.id.extended_flight_or_train_leg_spacer;
                break missingId;
            }

            ImageView icArrowExpandLegs = ViewBindings.findChildViewById(rootView, R.id.ic_arrow_expand_legs);
            if (icArrowExpandLegs == null) {
                id = R.id.ic_arrow_expand_legs;
                break missingId;
            }

            // Must be a LinearLayout; a different view type at legs_container fails with
            // ClassCastException on assignment rather than with the missing-view error.
            LinearLayout legsContainer = ViewBindings.findChildViewById(rootView, R.id.legs_container);
            if (legsContainer == null) {
                id = R.id.legs_container;
                break missingId;
            }

            TextView textLegsTitle = ViewBindings.findChildViewById(rootView, R.id.text_legs_title);
            if (textLegsTitle == null) {
                id = R.id.text_legs_title;
                break missingId;
            }

            return new ItemFlightLegsBinding((ConstraintLayout) rootView,
                    binding_extendedFlightOrTrainLeg, extendedFlightOrTrainLegSpacer,
                    icArrowExpandLegs, legsContainer, textLegsTitle);
        }
        // Reached only by a break. For example, if text_legs_title alone is absent, the four
        // earlier views are found, id is R.id.text_legs_title, and that name ends up in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
