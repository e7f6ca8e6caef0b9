/*
 * Binds the flight-or-train segment layout to typed fields. inflate builds the view tree from
 * R.layout.flight_or_train_segment, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up ten child views by ID in a fixed order. If every lookup succeeds, the
 * private constructor stores the views with the ConstraintLayout root. The first lookup that
 * returns null stops the search, and bind throws a NullPointerException naming that ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Each public field is final and assigned once in the constructor, so callers read views straight
 * off the binding instead of calling findViewById. The field set matches the IDs that bind checks,
 * one for one.
 */
public final class FlightOrTrainSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalFullAirportName;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView classInfo;

  @NonNull
  public final ImageView companyIcImage;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final TextView departureFullAirportName;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationAndStopCityText;

  @NonNull
  public final FrameLayout durationAndStopCityTextContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FlightOrTrainSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalFullAirportName, @NonNull TextView arrivalTime,
      @NonNull TextView classInfo, @NonNull ImageView companyIcImage,
      @NonNull TextView companyLabel, @NonNull TextView departureFullAirportName,
      @NonNull TextView departureTime, @NonNull TextView duration,
      @NonNull TextView durationAndStopCityText,
      @NonNull FrameLayout durationAndStopCityTextContainer) {
    this.rootView = rootView;
    this.arrivalFullAirportName = arrivalFullAirportName;
    this.arrivalTime = arrivalTime;
    this.classInfo = classInfo;
    this.companyIcImage = companyIcImage;
    this.companyLabel = companyLabel;
    this.departureFullAirportName = departureFullAirportName;
    this.departureTime = departureTime;
    this.duration = duration;
    this.durationAndStopCityText = durationAndStopCityText;
    this.durationAndStopCityTextContainer = durationAndStopCityTextContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed as that class rather than as a
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, the layout
   * attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static FlightOrTrainSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightOrTrainSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to that parent from
    // the root's layout attributes without adding the view. Attaching is left to the explicit step
    // below.
    View root = inflater.inflate(R.layout.flight_or_train_segment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a break leaves the block, id still holds the
   * ID that was not found. All ten views must exist under rootView with matching types; a view of
   * the wrong class fails with a ClassCastException at its assignment.
   */
  @NonNull
  public static FlightOrTrainSegmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.arrival_full_airport_name;
      TextView arrivalFullAirportName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalFullAirportName == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.class_info;
      TextView classInfo = ViewBindings.findChildViewById(rootView, id);
      if (classInfo == null) {
        break missingId;
      }

      id = R.id.company_ic_image;
      ImageView companyIcImage = ViewBindings.findChildViewById(rootView, id);
      if (companyIcImage == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.departure_full_airport_name;
      TextView departureFullAirportName = ViewBindings.findChildViewById(rootView, id);
      if (departureFullAirportName == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_and_stop_city_text;
      TextView durationAndStopCityText = ViewBindings.findChildViewById(rootView, id);
      if (durationAndStopCityText == null) {
        break missingId;
      }

      id = R.id.duration_and_stop_city_text_container;
      FrameLayout durationAndStopCityTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationAndStopCityTextContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws a ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FlightOrTrainSegmentBinding((ConstraintLayout) rootView, arrivalFullAirportName,
          arrivalTime, classInfo, companyIcImage, companyLabel, departureFullAirportName,
          departureTime, duration, durationAndStopCityText, durationAndStopCityTextContainer);
    }
    // The name comes back in full "package:id/entry" form, for example
    // "com.teldano.android:id/arrival_time", so the message shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only on this path, so no field of a constructed binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
