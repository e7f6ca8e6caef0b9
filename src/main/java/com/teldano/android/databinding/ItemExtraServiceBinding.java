/*
 * Binds a ConstraintLayout row that must contain one TextView with id title. inflate loads the
 * layout, optionally adds it to the parent, then bind looks the title up and builds the binding;
 * bind also works on a view inflated elsewhere.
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
* A view binding class for the layout item_extra_service.xml.
*
*/
public final class ItemExtraServiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView title;

    private ItemExtraServiceBinding(ConstraintLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemExtraServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExtraServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params; when
        // attachToParent is true the view is added explicitly afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_extra_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExtraServiceBinding bind(View rootView) {
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        // The resource name of the id goes into the message, e.g. "Missing required view with ID:
        // <package>:id/title".
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemExtraServiceBinding((ConstraintLayout) rootView, title);
    }
}
