/*
 * Wraps a layout whose root view is itself a RecyclerView. The inflate overloads build the view
 * tree and pass it to bind, which casts the root and stores it twice, as rootView and as
 * fragmentExtendedRecyclerView, so both fields point at the same object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class FragmentExtendedOptionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fragmentExtendedRecyclerView;

  private FragmentExtendedOptionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fragmentExtendedRecyclerView) {
    this.rootView = rootView;
    this.fragmentExtendedRecyclerView = fragmentExtendedRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtendedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtendedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_extended_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtendedOptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the list, and this cast throws
    // ClassCastException if the layout root is another view type.
    RecyclerView fragmentExtendedRecyclerView = (RecyclerView) rootView;

    return new FragmentExtendedOptionBinding((RecyclerView) rootView, fragmentExtendedRecyclerView
        );
  }
}
