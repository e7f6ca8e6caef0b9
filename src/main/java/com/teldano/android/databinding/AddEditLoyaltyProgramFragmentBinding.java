/*
 * Binds the add/edit loyalty program form: name, number and expiration date fields with their text
 * input layouts, plus a delete button, all under a LinearLayout root. Both inflate overloads
 * create R.layout.add_edit_loyalty_program_fragment and pass its root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all are present. Otherwise it
 * throws naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class AddEditLoyaltyProgramFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The edit text for the program name. Its wrapping layout is held separately in
     * addEditLoyaltyProgramNameTil.
     */
    @NonNull
    public final TextInputEditText addEditLoyaltyProgramName;

    @NonNull
    public final TextInputLayout addEditLoyaltyProgramNameTil;

    /**
     * Same object as rootView, set by a cast in bind, not found by ID.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatButton deleteLoyaltyProgramBtn;

    @NonNull
    public final TextInputEditText loyaltyProgramExpirationDate;

    @NonNull
    public final TextInputLayout loyaltyProgramExpirationDateTil;

    @NonNull
    public final TextInputEditText loyaltyProgramNumber;

    @NonNull
    public final TextInputLayout loyaltyProgramNumberTil;

    private AddEditLoyaltyProgramFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText addEditLoyaltyProgramName,
            @NonNull TextInputLayout addEditLoyaltyProgramNameTil,
            @NonNull LinearLayout container, @NonNull AppCompatButton deleteLoyaltyProgramBtn,
            @NonNull TextInputEditText loyaltyProgramExpirationDate,
            @NonNull TextInputLayout loyaltyProgramExpirationDateTil,
            @NonNull TextInputEditText loyaltyProgramNumber,
            @NonNull TextInputLayout loyaltyProgramNumberTil) {
        this.rootView = rootView;
        this.addEditLoyaltyProgramName = addEditLoyaltyProgramName;
        this.addEditLoyaltyProgramNameTil = addEditLoyaltyProgramNameTil;
        this.container = container;
        this.deleteLoyaltyProgramBtn = deleteLoyaltyProgramBtn;
        this.loyaltyProgramExpirationDate = loyaltyProgramExpirationDate;
        this.loyaltyProgramExpirationDateTil = loyaltyProgramExpirationDateTil;
        this.loyaltyProgramNumber = loyaltyProgramNumber;
        this.loyaltyProgramNumberTil = loyaltyProgramNumberTil;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddEditLoyaltyProgramFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return AddEditLoyaltyProgramFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AddEditLoyaltyProgramFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached so parent contributes only layout parameters. addView
        // runs only when attachToParent is true and then needs a non-null parent.
        final View root = inflater.inflate(R.layout.add_edit_loyalty_program_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AddEditLoyaltyProgramFragmentBinding.bind(root);
    }

    @NonNull
    public static AddEditLoyaltyProgramFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup first stores its ID in id, so breaking out of this block leaves the ID that
        // failed for the message below.
        missingId: {
            id = R.id.add_edit_loyalty_program_name;
            // A view found under this ID that is not a TextInputEditText throws ClassCastException
            // here, not the missing-view exception.
            final TextInputEditText addEditLoyaltyProgramName = ViewBindings.findChildViewById(rootView,
                    id);
            if (addEditLoyaltyProgramName == null) {
                break missingId;
            }
            id = R.id.add_edit_loyalty_program_name_til;
            final TextInputLayout addEditLoyaltyProgramNameTil = ViewBindings.findChildViewById(rootView, id);
            if (addEditLoyaltyProgramNameTil == null) {
                break missingId;
            }
            // The cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only if both name lookups before it succeed.
            final LinearLayout container = (LinearLayout) rootView;
            id = R.id.delete_loyalty_program_btn;
            // AppCompatButton is the required type. A plain Button with this ID would fail the
            // cast on assignment.
            final AppCompatButton deleteLoyaltyProgramBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteLoyaltyProgramBtn == null) {
                break missingId;
            }
            id = R.id.loyalty_program_expiration_date;
            final TextInputEditText loyaltyProgramExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyProgramExpirationDate == null) {
                break missingId;
            }
            id = R.id.loyalty_program_expiration_date_til;
            final TextInputLayout loyaltyProgramExpirationDateTil = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyProgramExpirationDateTil == null) {
                break missingId;
            }
            id = R.id.loyalty_program_number;
            final TextInputEditText loyaltyProgramNumber = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyProgramNumber == null) {
                break missingId;
            }
            id = R.id.loyalty_program_number_til;
            final TextInputLayout loyaltyProgramNumberTil = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyProgramNumberTil == null) {
                break missingId;
            }
            // Reached only after all seven lookups returned views. container and rootView are
            // passed the same LinearLayout.
            return new AddEditLoyaltyProgramFragmentBinding((LinearLayout) rootView,
                    addEditLoyaltyProgramName, addEditLoyaltyProgramNameTil, container,
                    deleteLoyaltyProgramBtn, loyaltyProgramExpirationDate,
                    loyaltyProgramExpirationDateTil, loyaltyProgramNumber, loyaltyProgramNumberTil);
        }
        // Example: if the number layout is missing, id is R.id.loyalty_program_number_til, and the
        // message ends with id/loyalty_program_number_til.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
