/*
 * Binds the item_hotel_amenities layout, rooted at a ConstraintLayout, holding final references to
 * the root and eight required views below it, among them five TextViews for single amenities and a
 * LinearLayout container. Both inflate overloads inflate the layout and pass its root to bind.
 * Bind finds each view by id and constructs the instance only if every one exists; otherwise it
 * throws naming the first missing id.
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

/**
 * The type Item hotel amenities binding.
 */
public final class ItemHotelAmenitiesBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It is a separate object from every public field, since none of the
     * eight children is taken from the root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Fitness.
     */
    @NonNull
    public final TextView fitness;
    /**
     * The Ic arrow expand amenities.
     */
    @NonNull
    public final ImageView icArrowExpandAmenities;
    /**
     * The Parking.
     */
    @NonNull
    public final TextView parking;
    /**
     * The Pool.
     */
    @NonNull
    public final TextView pool;
    /**
     * The Spa.
     */
    @NonNull
    public final TextView spa;
    /**
     * The Text amenities title.
     */
    @NonNull
    public final TextView textAmenitiesTitle;
    /**
     * The Vehicle details container.
     */
    @NonNull
    public final LinearLayout vehicleDetailsContainer;
    /**
     * The Wifi.
     */
    @NonNull
    public final TextView wifi;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null; the
     * argument order there must track this parameter order.
     */
    private ItemHotelAmenitiesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fitness,
                                      @NonNull ImageView icArrowExpandAmenities,
                                      @NonNull TextView parking, @NonNull TextView pool,
                                      @NonNull TextView spa, @NonNull TextView textAmenitiesTitle,
                                      @NonNull LinearLayout vehicleDetailsContainer,
                                      @NonNull TextView wifi) {
        this.rootView = rootView;
        this.fitness = fitness;
        this.icArrowExpandAmenities = icArrowExpandAmenities;
        this.parking = parking;
        this.pool = pool;
        this.spa = spa;
        this.textAmenitiesTitle = textAmenitiesTitle;
        this.vehicleDetailsContainer = vehicleDetailsContainer;
        this.wifi = wifi;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the ViewBinding signature.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item hotel amenities binding.
     *
     * @param inflater the inflater
     * @return the item hotel amenities binding
     */
    @NonNull
    public static ItemHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller must add getRoot() to a container itself, and the
        // root gets no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item hotel amenities binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item hotel amenities binding
     */
    @NonNull
    public static ItemHotelAmenitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind expects,
        // while parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.item_hotel_amenities, parent, false);
        if (attachToParent) {
            // Called on parent directly, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item hotel amenities binding.
     *
     * @param rootView the root view
     * @return the item hotel amenities binding
     */
    @NonNull
    public static ItemHotelAmenitiesBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; breaks out with the id of the first one missing.
        int id;
        // The block ends only by return or by break, so the statements after it execute solely
        // when a lookup returned null. With both pool and wifi absent, id holds the pool id at the
        // break and the message names pool.
        missingId: {
            id = R.id.fitness;
            TextView fitness = ViewBindings.findChildViewById(rootView, id);
            if (fitness == null) {
                break missingId;
            }

            id = R.id.ic_arrow_expand_amenities;
            ImageView icArrowExpandAmenities = ViewBindings.findChildViewById(rootView, id);
            if (icArrowExpandAmenities == null) {
                break missingId;
            }

            id = R.id.parking;
            TextView parking = ViewBindings.findChildViewById(rootView, id);
            if (parking == null) {
                break missingId;
            }

            id = R.id.pool;
            TextView pool = ViewBindings.findChildViewById(rootView, id);
            if (pool == null) {
                break missingId;
            }

            id = R.id.spa;
            TextView spa = ViewBindings.findChildViewById(rootView, id);
            if (spa == null) {
                break missingId;
            }

            id = R.id.text_amenities_title;
            TextView textAmenitiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textAmenitiesTitle == null) {
                break missingId;
            }

            // Assigned as LinearLayout, so if the layout puts another view class under this id,
            // the generic lookup throws ClassCastException here.
            id = R.id.vehicle_details_container;
            LinearLayout vehicleDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDetailsContainer == null) {
                break missingId;
            }

            id = R.id.wifi;
            TextView wifi = ViewBindings.findChildViewById(rootView, id);
            if (wifi == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups pass, so a wrong
            // root class surfaces as ClassCastException, not as a missing view.
            return new ItemHotelAmenitiesBinding((ConstraintLayout) rootView, fitness,
                    icArrowExpandAmenities, parking, pool, spa, textAmenitiesTitle,
                    vehicleDetailsContainer, wifi);
        }
        // id still holds the lookup that failed; getResourceName converts it to a readable name
        // and throws Resources.NotFoundException if it cannot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
