/*
 * Gives typed access to the views of the itinerary details header layout. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind finds the two labels by ID and
 * wraps them together with the root. The root LinearLayout is exposed twice, through getRoot and
 * as itineraryHeaderContainer, so both point at the same view object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemItineraryDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsTripDateLabel;

  @NonNull
  public final TextView detailsTripLabel;

  @NonNull
  public final LinearLayout itineraryHeaderContainer;

  private ItemItineraryDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsTripDateLabel, @NonNull TextView detailsTripLabel,
      @NonNull LinearLayout itineraryHeaderContainer) {
    this.rootView = rootView;
    this.detailsTripDateLabel = detailsTripDateLabel;
    this.detailsTripLabel = detailsTripLabel;
    this.itineraryHeaderContainer = itineraryHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached, and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view to it. Adding happens below only when requested, so attachToParent set to
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_itinerary_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryDetailsHeaderBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the first missing view. For
    // example, a layout that has detailsTripDateLabel but no detailsTripLabel reports
    // detailsTripLabel.
    int id;
    missingId: {
      id = R.id.detailsTripDateLabel;
      TextView detailsTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsTripDateLabel == null) {
        break missingId;
      }

      id = R.id.detailsTripLabel;
      TextView detailsTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsTripLabel == null) {
        break missingId;
      }

      // The container is the root itself rather than a child lookup, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout itineraryHeaderContainer = (LinearLayout) rootView;

      return new ItemItineraryDetailsHeaderBinding((LinearLayout) rootView, detailsTripDateLabel,
          detailsTripLabel, itineraryHeaderContainer);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
