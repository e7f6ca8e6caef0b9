/*
 * Binds the add/edit credit card layout, whose root is a ViewFlipper holding the card entry
 * fields, two included sub-layouts, a progress bar and a pager. Both inflate overloads build
 * R.layout.add_edit_credit_card_fragment and pass the root to bind. bind checks each required view
 * in a fixed order. For the two included layouts, it hands the found view to that layout's own
 * binding class and keeps the result. Construction happens only after every lookup succeeds.
 * Otherwise an exception names the first ID that was not found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;
import com.teldano.android.settings.payment_options.add_edit_card.WrapContentHeightViewPager;

public final class AddEditCreditCardFragmentBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    /**
     * Holds the same ViewFlipper as rootView, because bind fills both fields from one cast.
     */
    @NonNull
    public final ViewFlipper addEditCardStepsViewFlipper;

    @NonNull
    public final RelativeLayout creditCardNumberAndHolderAndCvc;

    /**
     * Binding of an included layout. It is created inside bind from the view found under
     * R.id.credit_card_successfully_added, not as a raw view.
     */
    @NonNull
    public final CreditCardSuccessfullyAddedBinding creditCardSuccessfullyAdded;

    /**
     * Binding of the included layout found under R.id.credit_card_type_and_priority, built the
     * same way as creditCardSuccessfullyAdded.
     */
    @NonNull
    public final CreditCardTypeAndPriorityBinding creditCardTypeAndPriority;

    /**
     * Typed only as View, so any widget carrying R.id.divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextInputEditText inputEditCardHolder;

    @NonNull
    public final TextInputEditText inputEditCardNumber;

    @NonNull
    public final TextInputEditText inputEditCvvCode;

    @NonNull
    public final TextInputEditText inputEditExpiredDate;

    @NonNull
    public final TextInputLayout inputLayoutCardHolder;

    @NonNull
    public final TextInputLayout inputLayoutCardNumber;

    @NonNull
    public final TextInputLayout inputLayoutCvvCode;

    @NonNull
    public final TextInputLayout inputLayoutExpiredDate;

    /**
     * Its ID comes from the appcompat library's R class, not the app's.
     */
    @NonNull
    public final ProgressBar progressHorizontal;

    @NonNull
    public final Space space;

    /**
     * Declared with the project's own pager type. The view under R.id.viewPager must be that
     * class, or bind fails with ClassCastException.
     */
    @NonNull
    public final WrapContentHeightViewPager viewPager;

    private AddEditCreditCardFragmentBinding(@NonNull ViewFlipper rootView,
            @NonNull ViewFlipper addEditCardStepsViewFlipper,
            @NonNull RelativeLayout creditCardNumberAndHolderAndCvc,
            @NonNull CreditCardSuccessfullyAddedBinding creditCardSuccessfullyAdded,
            @NonNull CreditCardTypeAndPriorityBinding creditCardTypeAndPriority,
            @NonNull View divider, @NonNull TextInputEditText inputEditCardHolder,
            @NonNull TextInputEditText inputEditCardNumber,
            @NonNull TextInputEditText inputEditCvvCode,
            @NonNull TextInputEditText inputEditExpiredDate,
            @NonNull TextInputLayout inputLayoutCardHolder,
            @NonNull TextInputLayout inputLayoutCardNumber,
            @NonNull TextInputLayout inputLayoutCvvCode,
            @NonNull TextInputLayout inputLayoutExpiredDate,
            @NonNull ProgressBar progressHorizontal, @NonNull Space space,
            @NonNull WrapContentHeightViewPager viewPager) {
        this.rootView = rootView;
        this.addEditCardStepsViewFlipper = addEditCardStepsViewFlipper;
        this.creditCardNumberAndHolderAndCvc = creditCardNumberAndHolderAndCvc;
        this.creditCardSuccessfullyAdded = creditCardSuccessfullyAdded;
        this.creditCardTypeAndPriority = creditCardTypeAndPriority;
        this.divider = divider;
        this.inputEditCardHolder = inputEditCardHolder;
        this.inputEditCardNumber = inputEditCardNumber;
        this.inputEditCvvCode = inputEditCvvCode;
        this.inputEditExpiredDate = inputEditExpiredDate;
        this.inputLayoutCardHolder = inputLayoutCardHolder;
        this.inputLayoutCardNumber = inputLayoutCardNumber;
        this.inputLayoutCvvCode = inputLayoutCvvCode;
        this.inputLayoutExpiredDate = inputLayoutExpiredDate;
        this.progressHorizontal = progressHorizontal;
        this.space = space;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddEditCreditCardFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return AddEditCreditCardFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static AddEditCreditCardFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters. Attaching happens
        // through addView, which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.add_edit_credit_card_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AddEditCreditCardFragmentBinding.bind(root);
    }

    @NonNull
    public static AddEditCreditCardFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Setting id before each lookup means a break carries the failing ID out of the block. The
        // first missing view in this order is the one reported.
        missingId: {
            // The root doubles as the steps flipper by cast, so a root that is not a ViewFlipper
            // throws ClassCastException before any lookup runs.
            final ViewFlipper addEditCardStepsViewFlipper = (ViewFlipper) rootView;
            id = R.id.credit_card_number_and_holder_and_cvc;
            final RelativeLayout creditCardNumberAndHolderAndCvc = ViewBindings.findChildViewById(rootView, id);
            if (creditCardNumberAndHolderAndCvc == null) {
                break missingId;
            }
            id = R.id.credit_card_successfully_added;
            // The include root is fetched as a plain View so that its null check uses the same
            // missing-ID exit as the other lookups.
            final View creditCardSuccessfullyAddedView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardSuccessfullyAddedView == null) {
                break missingId;
            }
            // Any exception thrown while binding the included layout leaves this method directly,
            // not through the missing-ID exit below.
            final CreditCardSuccessfullyAddedBinding binding_creditCardSuccessfullyAdded = CreditCardSuccessfullyAddedBinding.bind(creditCardSuccessfullyAddedView);

            id = R.id.credit_card_type_and_priority;
            final View creditCardTypeAndPriorityView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardTypeAndPriorityView == null) {
                break missingId;
            }
            // The second include is bound only after the first succeeded and its own view was
            // found, so the two nested bindings are always created in this order.
            final CreditCardTypeAndPriorityBinding binding_creditCardTypeAndPriority = CreditCardTypeAndPriorityBinding.bind(creditCardTypeAndPriorityView);

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.input_edit_card_holder;
            final TextInputEditText inputEditCardHolder = ViewBindings.findChildViewById(rootView, id);
            if (inputEditCardHolder == null) {
                break missingId;
            }
            id = R.id.input_edit_card_number;
            final TextInputEditText inputEditCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputEditCardNumber == null) {
                break missingId;
            }
            id = R.id.input_edit_cvv_code;
            final TextInputEditText inputEditCvvCode = ViewBindings.findChildViewById(rootView, id);
            if (inputEditCvvCode == null) {
                break missingId;
            }
            id = R.id.input_edit_expired_date;
            final TextInputEditText inputEditExpiredDate = ViewBindings.findChildViewById(rootView, id);
            if (inputEditExpiredDate == null) {
                break missingId;
            }
            id = R.id.input_layout_card_holder;
            final TextInputLayout inputLayoutCardHolder = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCardHolder == null) {
                break missingId;
            }
            id = R.id.input_layout_card_number;
            final TextInputLayout inputLayoutCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCardNumber == null) {
                break missingId;
            }
            id = R.id.input_layout_cvv_code;
            final TextInputLayout inputLayoutCvvCode = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutCvvCode == null) {
                break missingId;
            }
            id = R.id.input_layout_expired_date;
            final TextInputLayout inputLayoutExpiredDate = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutExpiredDate == null) {
                break missingId;
            }
            // The lookup itself is the same as for app IDs. A missing view here makes the message
            // show the appcompat resource name.
            id = androidx.appcompat.R.id.progress_horizontal;
            final ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (progressHorizontal == null) {
                break missingId;
            }
            id = R.id.space;
            final Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // Each typed lookup also casts. A view with this ID of another class throws
            // ClassCastException instead of being reported as missing.
            final WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView,
                    id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups found a view. rootView and
            // addEditCardStepsViewFlipper are passed the same object.
            return new AddEditCreditCardFragmentBinding((ViewFlipper) rootView,
                    addEditCardStepsViewFlipper, creditCardNumberAndHolderAndCvc,
                    binding_creditCardSuccessfullyAdded, binding_creditCardTypeAndPriority,
                    divider, inputEditCardHolder, inputEditCardNumber, inputEditCvvCode,
                    inputEditExpiredDate, inputLayoutCardHolder, inputLayoutCardNumber,
                    inputLayoutCvvCode, inputLayoutExpiredDate, progressHorizontal, space,
                    viewPager);
        }
        // Example: without a view carrying R.id.space, id still equals R.id.space, and the message
        // ends with id/space.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
