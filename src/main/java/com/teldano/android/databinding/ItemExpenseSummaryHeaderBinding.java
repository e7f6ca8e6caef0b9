/*
 * Wraps a layout whose root view is itself a single TextView, so the binding holds that one view
 * under two names. Either inflate overload loads the layout and hands the result to bind, which
 * null-checks and casts it.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

/**
* A view binding class for the layout item_expense_summary_header.xml.
*
*/
public final class ItemExpenseSummaryHeaderBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * Refers to the same TextView object as rootView, because bind passes the cast root for both.
     */
    public final TextView headerLabel;

    private ItemExpenseSummaryHeaderBinding(TextView rootView, TextView headerLabel) {
        this.rootView = rootView;
        this.headerLabel = headerLabel;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemExpenseSummaryHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExpenseSummaryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_expense_summary_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExpenseSummaryHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the root is the label; a root that is not a TextView
        // fails here with ClassCastException.
        TextView headerLabel = (TextView) rootView;

        return new ItemExpenseSummaryHeaderBinding((TextView) rootView, headerLabel);
    }
}
