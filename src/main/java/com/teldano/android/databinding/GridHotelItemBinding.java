/*
 * Binds grid_hotel_item, a layout made of a single ImageView root. The same view is exposed both
 * by getRoot and by the itemGridHotel field. inflate builds the view and delegates to bind, which
 * only checks for null and casts.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class GridHotelItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemGridHotel;

  private GridHotelItemBinding(@NonNull ImageView rootView, @NonNull ImageView itemGridHotel) {
    this.rootView = rootView;
    this.itemGridHotel = itemGridHotel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridHotelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridHotelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.grid_hotel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridHotelItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a holder with a null root;
    // the message "rootView" names the bad argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    ImageView itemGridHotel = (ImageView) rootView;

    return new GridHotelItemBinding((ImageView) rootView, itemGridHotel);
  }
}
