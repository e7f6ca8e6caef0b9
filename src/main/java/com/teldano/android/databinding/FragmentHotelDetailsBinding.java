/*
 * Binds a layout whose RelativeLayout root holds one RecyclerView of hotel details. inflate builds
 * the tree and bind fetches the list by id, returning an instance or throwing NullPointerException
 * with the id's resource name when it is absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentHotelDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hotelDetailsRecyclerView;

  private FragmentHotelDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hotelDetailsRecyclerView) {
    this.rootView = rootView;
    this.hotelDetailsRecyclerView = hotelDetailsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hotel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hotel_details_recycler_view;
      // Only descendants of the root are searched; the root itself never matches this id.
      RecyclerView hotelDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentHotelDetailsBinding((RelativeLayout) rootView, hotelDetailsRecyclerView);
    }
    // With a single lookup, id here is always hotel_details_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
