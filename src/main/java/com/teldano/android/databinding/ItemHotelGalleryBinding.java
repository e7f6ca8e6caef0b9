/*
 * Binds the hotel-gallery layout, whose root is a CardView, to typed fields for its six required
 * child views. The inflate overloads create the layout and pass the root to bind; bind can also be
 * called on an existing view. bind looks the children up in a fixed order and throws on the first
 * one missing, with its id in the message, so every field of a returned binding is non-null.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemHotelGalleryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView breakfastLabel;

  @NonNull
  public final TextView guestCountLabel;

  @NonNull
  public final RecyclerView hotelGallery;

  @NonNull
  public final TextView refundableLabel;

  @NonNull
  public final TextView roomTypeLabel;

  /**
   * Typed as plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View view10;

  /**
   * Four TextView parameters mean a reordered argument list in bind still compiles but binds the
   * wrong labels.
   */
  private ItemHotelGalleryBinding(@NonNull CardView rootView, @NonNull TextView breakfastLabel,
      @NonNull TextView guestCountLabel, @NonNull RecyclerView hotelGallery,
      @NonNull TextView refundableLabel, @NonNull TextView roomTypeLabel, @NonNull View view10) {
    this.rootView = rootView;
    this.breakfastLabel = breakfastLabel;
    this.guestCountLabel = guestCountLabel;
    this.hotelGallery = hotelGallery;
    this.refundableLabel = refundableLabel;
    this.roomTypeLabel = roomTypeLabel;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, not the parent, which bind relies
    // on.
    View root = inflater.inflate(R.layout.item_hotel_gallery, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block past the return; the throw after it runs
    // only on failure, with id naming the missing view.
    missingId: {
      id = R.id.breakfast_label;
      // Searches below the root only, returning null if the root is not a ViewGroup or the id is
      // absent.
      TextView breakfastLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakfastLabel == null) {
        break missingId;
      }

      id = R.id.guest_count_label;
      TextView guestCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestCountLabel == null) {
        break missingId;
      }

      id = R.id.hotel_gallery;
      RecyclerView hotelGallery = ViewBindings.findChildViewById(rootView, id);
      if (hotelGallery == null) {
        break missingId;
      }

      id = R.id.refundable_label;
      TextView refundableLabel = ViewBindings.findChildViewById(rootView, id);
      if (refundableLabel == null) {
        break missingId;
      }

      id = R.id.room_type_label;
      TextView roomTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLabel == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast assumes the layout root is a
      // CardView.
      return new ItemHotelGalleryBinding((CardView) rootView, breakfastLabel, guestCountLabel,
          hotelGallery, refundableLabel, roomTypeLabel, view10);
    }
    // If refundable_label is missing, the first three lookups pass, id holds
    // R.id.refundable_label, and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
