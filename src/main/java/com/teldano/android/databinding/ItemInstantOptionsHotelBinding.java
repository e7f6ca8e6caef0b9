/*
 * Wraps a layout whose root is itself the single text view; inflate builds the view and bind casts
 * that root into the holder without searching for children.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class ItemInstantOptionsHotelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView instantOptionHotel;

  private ItemInstantOptionsHotelBinding(@NonNull TextView rootView,
      @NonNull TextView instantOptionHotel) {
    this.rootView = rootView;
    this.instantOptionHotel = instantOptionHotel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstantOptionsHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstantOptionsHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches only on request; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_instant_options_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstantOptionsHotelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as instantOptionHotel, so a root that is not a TextView throws
    // ClassCastException here.
    TextView instantOptionHotel = (TextView) rootView;

    return new ItemInstantOptionsHotelBinding((TextView) rootView, instantOptionHotel);
  }
}
