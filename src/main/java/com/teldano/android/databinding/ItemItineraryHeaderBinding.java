/*
 * Gives typed access to the itinerary header layout, whose root is itself the only view, a
 * TextView. inflate creates that view from the layout resource, optionally adds it to a parent,
 * and passes it to bind. bind does no ID lookup and just casts the root, so getRoot and
 * itineraryHeaderLabel return the same object.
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

public final class ItemItineraryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itineraryHeaderLabel;

  private ItemItineraryHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView itineraryHeaderLabel) {
    this.rootView = rootView;
    this.itineraryHeaderLabel = itineraryHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The optional addView call below appends the view
    // after the parent's existing children.
    View root = inflater.inflate(R.layout.item_itinerary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryHeaderBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the ID lookups other layouts do, because nothing else here
    // would detect a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    TextView itineraryHeaderLabel = (TextView) rootView;

    return new ItemItineraryHeaderBinding((TextView) rootView, itineraryHeaderLabel);
  }
}
