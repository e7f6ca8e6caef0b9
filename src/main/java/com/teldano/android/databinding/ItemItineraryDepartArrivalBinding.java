/*
 * Binds the item_itinerary_depart_arrival layout to nine typed fields on a ConstraintLayout root.
 * Both inflate overloads end in bind, which also serves as the entry point for a view inflated
 * elsewhere. bind checks every child in turn and fails on the first one missing, so any binding it
 * returns has all nine.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemItineraryDepartArrivalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalStationLabel;

  @NonNull
  public final TextView arrivalTimeLabel;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final TextView departureStationLabel;

  @NonNull
  public final TextView departureTimeLabel;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final View view7;

  /**
   * Private, so an instance can only come from bind, after every argument has passed its null
   * check.
   */
  private ItemItineraryDepartArrivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalStationLabel, @NonNull TextView arrivalTimeLabel,
      @NonNull TextView departureLabel, @NonNull TextView departureStationLabel,
      @NonNull TextView departureTimeLabel, @NonNull ImageView imageView12,
      @NonNull ImageView imageView14, @NonNull TextView textView32, @NonNull View view7) {
    this.rootView = rootView;
    this.arrivalStationLabel = arrivalStationLabel;
    this.arrivalTimeLabel = arrivalTimeLabel;
    this.departureLabel = departureLabel;
    this.departureStationLabel = departureStationLabel;
    this.departureTimeLabel = departureTimeLabel;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.textView32 = textView32;
    this.view7 = view7;
  }

  /**
   * Covariant return: callers get the ConstraintLayout without casting.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; adding getRoot() to a container is up to the caller.
   */
  @NonNull
  public static ItemItineraryDepartArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryDepartArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here. Passing false keeps
    // inflate returning the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_itinerary_depart_arrival, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The root is
    // attached before bind runs, so it stays in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryDepartArrivalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.arrival_station_label;
      TextView arrivalStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationLabel == null) {
        break missingId;
      }

      id = R.id.arrival_time_label;
      TextView arrivalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeLabel == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departure_station_label;
      TextView departureStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureStationLabel == null) {
        break missingId;
      }

      id = R.id.departure_time_label;
      TextView departureTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeLabel == null) {
        break missingId;
      }

      // A child with this ID that is not an ImageView fails the assignment with
      // ClassCastException, not the missing-view path.
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      // Typed as View, so any view class passes this step as long as the ID is found.
      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all nine lookups, so a wrong root type is only
      // detected once every child was found.
      return new ItemItineraryDepartArrivalBinding((ConstraintLayout) rootView, arrivalStationLabel,
          arrivalTimeLabel, departureLabel, departureStationLabel, departureTimeLabel, imageView12,
          imageView14, textView32, view7);
    }
    // id is the failed lookup, expanded to a full resource name such as
    // "com.teldano.android:id/view7".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract: callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
