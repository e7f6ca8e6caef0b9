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
 * The type Item header binding.
 */
public final class ItemHeaderBinding implements ViewBinding {
    /**
     * The whole item_header layout is one TextView, so header and rootView are the same object.
     */
    @NonNull
    private final TextView rootView;
    /**
     * The Header.
     */
    @NonNull
    public final TextView header;

    private ItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflate item header binding.
     *
     * @param inflater the inflater
     * @return the item header binding
     */
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item header binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item header binding
     */
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item header binding.
     *
     * @param rootView the root view
     * @return the item header binding
     */
    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else rejects a null root before the cast. This fails at
        // once with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView makes this cast throw ClassCastException.
        TextView header = (TextView) rootView;

        return new ItemHeaderBinding((TextView) rootView, header);
    }
}
