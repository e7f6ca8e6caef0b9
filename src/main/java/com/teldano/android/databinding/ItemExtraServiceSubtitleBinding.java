/*
 * Binds a ConstraintLayout row with two required TextViews, title and subtitle. bind looks up
 * txt_subtitle first and title second, and throws a NullPointerException naming the first id not
 * found; the binding is built only when both exist.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
* A view binding class for the layout item_extra_service_subtitle.xml.
*
*/
public final class ItemExtraServiceSubtitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from the view with id txt_subtitle, so the field name and the layout id differ.
     */
    public final TextView subtitle;

    public final TextView title;

    private ItemExtraServiceSubtitleBinding(ConstraintLayout rootView, TextView subtitle,
            TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemExtraServiceSubtitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExtraServiceSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_extra_service_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExtraServiceSubtitleBinding bind(View rootView) {
        // The order matters for error reporting: if both views are absent, the message names
        // txt_subtitle, because that check runs first and throws.
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.txt_subtitle);
        if (subtitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txt_subtitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after both lookups, so a wrong root type surfaces as ClassCastException
        // only once both children have been found.
        return new ItemExtraServiceSubtitleBinding((ConstraintLayout) rootView, subtitle, title);
    }
}
