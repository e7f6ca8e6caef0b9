/*
 * Binds header_selected_travelers, whose whole layout is a single LinearLayout. getRoot and the
 * headerContainer field both return that same view. inflate creates it from the layout resource
 * and passes it to bind, which checks for null and casts without any child lookups.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class HeaderSelectedTravelersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  private HeaderSelectedTravelersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSelectedTravelersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSelectedTravelersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.header_selected_travelers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSelectedTravelersBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than LinearLayout throws ClassCastException here.
    LinearLayout headerContainer = (LinearLayout) rootView;

    return new HeaderSelectedTravelersBinding((LinearLayout) rootView, headerContainer);
  }
}
