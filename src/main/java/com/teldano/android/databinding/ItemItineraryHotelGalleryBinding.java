/*
 * Gives typed access to the hotel gallery item layout, whose root is a single ImageView. inflate
 * creates it from the layout resource, optionally appends it to a parent, and passes it to bind.
 * bind casts the root without any ID lookup, so getRoot and itineraryItemGridHotel return the same
 * view.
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

public final class ItemItineraryHotelGalleryBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itineraryItemGridHotel;

  private ItemItineraryHotelGalleryBinding(@NonNull ImageView rootView,
      @NonNull ImageView itineraryItemGridHotel) {
    this.rootView = rootView;
    this.itineraryItemGridHotel = itineraryItemGridHotel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryHotelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryHotelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attachToParent set to true, parent must be
    // non-null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_itinerary_hotel_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryHotelGalleryBinding bind(@NonNull View rootView) {
    // There is no ID lookup here to catch a null root, so this check is what guards the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    ImageView itineraryItemGridHotel = (ImageView) rootView;

    return new ItemItineraryHotelGalleryBinding((ImageView) rootView, itineraryItemGridHotel);
  }
}
