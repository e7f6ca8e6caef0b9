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
 * The type Item hotel address binding.
 */
public final class ItemHotelAddressBinding implements ViewBinding {
    /**
     * Root of item_hotel_address. addressContainer is a separate ConstraintLayout child found by
     * id, not the root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Address container.
     */
    @NonNull
    public final ConstraintLayout addressContainer;
    /**
     * The Ic arrow expand address.
     */
    @NonNull
    public final ImageView icArrowExpandAddress;
    /**
     * The Image view address.
     */
    @NonNull
    public final ImageView imageViewAddress;
    /**
     * The Text address.
     */
    @NonNull
    public final TextView textAddress;
    /**
     * The Text address title.
     */
    @NonNull
    public final TextView textAddressTitle;

    /**
     * This is reached only from bind after all five lookups succeed, so each field is non-null.
     */
    private ItemHotelAddressBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout addressContainer,
                                    @NonNull ImageView icArrowExpandAddress,
                                    @NonNull ImageView imageViewAddress,
                                    @NonNull TextView textAddress,
                                    @NonNull TextView textAddressTitle) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.icArrowExpandAddress = icArrowExpandAddress;
        this.imageViewAddress = imageViewAddress;
        this.textAddress = textAddress;
        this.textAddressTitle = textAddressTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item hotel address binding.
     *
     * @param inflater the inflater
     * @return the item hotel address binding
     */
    @NonNull
    public static ItemHotelAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item hotel address binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item hotel address binding
     */
    @NonNull
    public static ItemHotelAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. parent only shapes layout params for the root, and the add
        // is done by hand below.
        View root = inflater.inflate(R.layout.item_hotel_address, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item hotel address binding.
     *
     * @param rootView the root view
     * @return the item hotel address binding
     */
    @NonNull
    public static ItemHotelAddressBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; breaks out with the id of the first one missing.
        int id;
        // Lookups run in field order and stop at the first miss, so only that id reaches the
        // exception message.
        missingId: {
            id = R.id.address_container;
            ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            // The resource name is ic_arrow_expand_address while the field is
            // icArrowExpandAddress, so the layout must keep the underscore id.
            id = R.id.ic_arrow_expand_address;
            ImageView icArrowExpandAddress = ViewBindings.findChildViewById(rootView, id);
            if (icArrowExpandAddress == null) {
                break missingId;
            }

            id = R.id.image_view_address;
            ImageView imageViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAddress == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.text_address_title;
            TextView textAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (textAddressTitle == null) {
                break missingId;
            }

            // Even after all lookups pass, the root cast throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new ItemHotelAddressBinding((ConstraintLayout) rootView, addressContainer,
                    icArrowExpandAddress, imageViewAddress, textAddress, textAddressTitle);
        }
        // id holds the failed lookup; for example, textAddress when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
