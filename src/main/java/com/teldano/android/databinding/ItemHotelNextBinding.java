/*
 * Wraps a layout whose root view is itself the single button, giving callers a typed handle to it.
 * Either inflate overload builds the view and passes it to bind, which casts the root and stores
 * it in the holder; no child lookups are needed.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class ItemHotelNextBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton hotelRequest;

  private ItemHotelNextBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton hotelRequest) {
    this.rootView = rootView;
    this.hotelRequest = hotelRequest;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, but attaching is left to the
    // next step so the returned view is the button itself; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotel_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelNextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and hotelRequest are the same object, so a root that is not an AppCompatButton fails
    // here with ClassCastException.
    AppCompatButton hotelRequest = (AppCompatButton) rootView;

    return new ItemHotelNextBinding((AppCompatButton) rootView, hotelRequest);
  }
}
