/*
 * Binds a layout that has only a ConstraintLayout root and exposes no child views. The inflate
 * overloads load it, and bind only null-checks and casts the root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

/**
* A view binding class for the layout item_extra_service_spacer.xml.
*
*/
public final class ItemExtraServiceSpacerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Only the root is kept, so getRoot is the sole way to reach the view.
     */
    private ItemExtraServiceSpacerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemExtraServiceSpacerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemExtraServiceSpacerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_extra_service_spacer, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemExtraServiceSpacerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here instead of returning a binding.
        return new ItemExtraServiceSpacerBinding((ConstraintLayout) rootView);
    }
}
