/*
 * Gives typed access to an address form: a container, business name, street, city, zip code and
 * country edit texts, and several text input layouts, under a FrameLayout root. Both inflate
 * overloads create R.layout.address_fragment and send the root to bind. bind looks up each of the
 * eleven children by ID in a fixed order. It constructs the binding only if every one is present,
 * and otherwise throws with the missing ID's name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class AddressFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by ID lookup, not by casting the root, so it is a separate view inside the FrameLayout
     * root.
     */
    @NonNull
    public final LinearLayout addressEditTextsContainer;

    /**
     * Has no field of its own named for a text input layout. The layout fields are cityTil,
     * countryTil, nameTil, streetTil and zipCodeTil.
     */
    @NonNull
    public final TextInputEditText businessName;

    @NonNull
    public final TextInputEditText city;

    @NonNull
    public final TextInputLayout cityTil;

    @NonNull
    public final TextInputEditText country;

    @NonNull
    public final TextInputLayout countryTil;

    @NonNull
    public final TextInputLayout nameTil;

    @NonNull
    public final TextInputEditText street;

    @NonNull
    public final TextInputLayout streetTil;

    @NonNull
    public final TextInputEditText zipCode;

    @NonNull
    public final TextInputLayout zipCodeTil;

    private AddressFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout addressEditTextsContainer,
            @NonNull TextInputEditText businessName, @NonNull TextInputEditText city,
            @NonNull TextInputLayout cityTil, @NonNull TextInputEditText country,
            @NonNull TextInputLayout countryTil, @NonNull TextInputLayout nameTil,
            @NonNull TextInputEditText street, @NonNull TextInputLayout streetTil,
            @NonNull TextInputEditText zipCode, @NonNull TextInputLayout zipCodeTil) {
        this.rootView = rootView;
        this.addressEditTextsContainer = addressEditTextsContainer;
        this.businessName = businessName;
        this.city = city;
        this.cityTil = cityTil;
        this.country = country;
        this.countryTil = countryTil;
        this.nameTil = nameTil;
        this.street = street;
        this.streetTil = streetTil;
        this.zipCode = zipCode;
        this.zipCodeTil = zipCodeTil;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddressFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return AddressFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AddressFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so parent supplies only layout parameters. With attachToParent
        // true, parent must be non-null or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.address_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AddressFragmentBinding.bind(root);
    }

    @NonNull
    public static AddressFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // The label block is the single failure path. Because id is updated just before each
        // lookup, a break carries the ID of the first view not found.
        missingId: {
            id = R.id.address_edit_texts_container;
            // findChildViewById returns the view typed by the assignment target. A view with this
            // ID of a different class throws ClassCastException here instead of being reported
            // missing.
            final LinearLayout addressEditTextsContainer = ViewBindings.findChildViewById(rootView,
                    id);
            if (addressEditTextsContainer == null) {
                break missingId;
            }
            id = R.id.business_name;
            final TextInputEditText businessName = ViewBindings.findChildViewById(rootView, id);
            if (businessName == null) {
                break missingId;
            }
            id = R.id.city;
            final TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }
            id = R.id.city_til;
            final TextInputLayout cityTil = ViewBindings.findChildViewById(rootView, id);
            if (cityTil == null) {
                break missingId;
            }
            id = R.id.country;
            final TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }
            id = R.id.country_til;
            final TextInputLayout countryTil = ViewBindings.findChildViewById(rootView, id);
            if (countryTil == null) {
                break missingId;
            }
            // Checked after country and before street, so when several views are absent the order
            // of these lookups decides which ID the message names.
            id = R.id.name_til;
            final TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
            if (nameTil == null) {
                break missingId;
            }
            id = R.id.street;
            final TextInputEditText street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }
            id = R.id.street_til;
            final TextInputLayout streetTil = ViewBindings.findChildViewById(rootView, id);
            if (streetTil == null) {
                break missingId;
            }
            id = R.id.zip_code;
            final TextInputEditText zipCode = ViewBindings.findChildViewById(rootView, id);
            if (zipCode == null) {
                break missingId;
            }
            id = R.id.zip_code_til;
            final TextInputLayout zipCodeTil = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeTil == null) {
                break missingId;
            }
            // Runs only after every lookup found its view. A root that is not a FrameLayout fails
            // here with ClassCastException, after all child checks have passed.
            return new AddressFragmentBinding((FrameLayout) rootView, addressEditTextsContainer,
                    businessName, city, cityTil, country, countryTil, nameTil, street, streetTil,
                    zipCode, zipCodeTil);
        }
        // Example: a layout without R.id.zip_code stops the lookups there, and the message ends
        // with id/zip_code even if zip_code_til is missing too.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
