package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

/**
 * The type Item guest adapter binding.
 */
public final class ItemGuestAdapterBinding implements ViewBinding {
    /**
     * The layout root is a single TextView, and textItemGuest is this same object, so the binding
     * holds one view under two names.
     */
    @NonNull
    private final TextView rootView;
    /**
     * The Text item guest.
     */
    @NonNull
    public final TextView textItemGuest;

    private ItemGuestAdapterBinding(@NonNull TextView rootView, @NonNull TextView textItemGuest) {
        this.rootView = rootView;
        this.textItemGuest = textItemGuest;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate item guest adapter binding.
     *
     * @param inflater the inflater
     * @return the item guest adapter binding
     */
    @NonNull
    public static ItemGuestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item guest adapter binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item guest adapter binding
     */
    @NonNull
    public static ItemGuestAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guest_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item guest adapter binding.
     *
     * @param rootView the root view
     * @return the item guest adapter binding
     */
    @NonNull
    public static ItemGuestAdapterBinding bind(@NonNull View rootView) {
        // This is checked explicitly because there are no child lookups here to fail first. A null
        // root gives a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the layout root is ever anything other than a
        // TextView.
        TextView textItemGuest = (TextView) rootView;

        return new ItemGuestAdapterBinding((TextView) rootView, textItemGuest);
    }
}
