/*
 * Binds the hotel-gallery layout to typed fields: a close button, the root container, an expanded
 * image and a grid list. inflate builds R.layout.activity_hotel_gallery and passes the root to
 * bind. bind looks up three ids, takes the container from the root itself and constructs the
 * object only when all three lookups succeed. Otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityHotelGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeGallery;

  /**
   * The same object as the one getRoot returns, because bind takes it from rootView instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final RecyclerView hotelGridView;

  private ActivityHotelGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeGallery, @NonNull ConstraintLayout container,
      @NonNull ImageView expandedImage, @NonNull RecyclerView hotelGridView) {
    this.rootView = rootView;
    this.closeGallery = closeGallery;
    this.container = container;
    this.expandedImage = expandedImage;
    this.hotelGridView = hotelGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotelGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotelGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_hotel_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotelGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_gallery;
      ImageButton closeGallery = ViewBindings.findChildViewById(rootView, id);
      if (closeGallery == null) {
        break missingId;
      }

      // This cast comes before the expanded_image and hotel_grid_view lookups, so a root of
      // another type throws ClassCastException even if those views are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.expanded_image;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.hotel_grid_view;
      RecyclerView hotelGridView = ViewBindings.findChildViewById(rootView, id);
      if (hotelGridView == null) {
        break missingId;
      }

      return new ActivityHotelGalleryBinding((ConstraintLayout) rootView, closeGallery, container,
          expandedImage, hotelGridView);
    }
    // For example, if close_gallery and expanded_image are found but hotel_grid_view is not, id is
    // R.id.hotel_grid_view and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
