/*
 * Binds item_adapter_progress, whose root is a ProgressView from the app's own components package.
 * No child views are bound, so the holder exposes only that root through getRoot. inflate creates
 * the view from the layout resource and passes it to bind, which checks for null and casts.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;
import com.teldano.android.utils.components.ProgressView;

public final class ItemAdapterProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressView rootView;

  private ItemAdapterProgressBinding(@NonNull ProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is left to the optional step below.
    View root = inflater.inflate(R.layout.item_adapter_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterProgressBinding bind(@NonNull View rootView) {
    // The cast would accept null, so this check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ProgressView.
    return new ItemAdapterProgressBinding((ProgressView) rootView);
  }
}
