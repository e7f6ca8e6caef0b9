/*
 * Binds a layout whose root is a lone TextView, exposed as labelApprovalWarning; bind null-checks
 * the view and casts it, with no child lookups.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

/**
* A view binding class for the layout item_flight_checkout_approval_tag.xml.
*
*/
public final class ItemFlightCheckoutApprovalTagBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * The same object as rootView; either reference reaches the one TextView.
     */
    public final TextView labelApprovalWarning;

    private ItemFlightCheckoutApprovalTagBinding(TextView rootView,
            TextView labelApprovalWarning) {
        this.rootView = rootView;
        this.labelApprovalWarning = labelApprovalWarning;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent with no attachment, so the root gets no layout params from a parent and
     * must be added by the caller.
     */
    public static ItemFlightCheckoutApprovalTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightCheckoutApprovalTagBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flight_checkout_approval_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlightCheckoutApprovalTagBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView labelApprovalWarning = (TextView) rootView;

        return new ItemFlightCheckoutApprovalTagBinding((TextView) rootView, labelApprovalWarning);
    }
}
