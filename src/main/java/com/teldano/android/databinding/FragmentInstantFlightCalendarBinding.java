/*
 * Inflates the fragment_instant_flight_calendar layout and gathers fourteen required views under
 * its ConstraintLayout root into one object with final fields. One of those, round_trip_selection,
 * is not stored as a view but wrapped in its own LayoutRoundTripDateSelectionBinding, so its inner
 * views are reached through that nested object. Both inflate overloads funnel into bind, which
 * finds each view by id in a fixed order and builds the nested binding as soon as its view is
 * found. It then either returns the finished object or throws, naming the first view it could not
 * find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.squareup.timessquare.CalendarPickerView;
import com.teldano.android.R;

public final class FragmentInstantFlightCalendarBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CalendarPickerView flightCalendarView;

  @NonNull
  public final TextView flightTextViewFriday;

  @NonNull
  public final TextView flightTextViewMonday;

  @NonNull
  public final TextView flightTextViewSaturday;

  @NonNull
  public final TextView flightTextViewSunday;

  @NonNull
  public final TextView flightTextViewThursday;

  @NonNull
  public final TextView flightTextViewTuesday;

  @NonNull
  public final TextView flightTextViewWednesday;

  @NonNull
  public final RadioButton oneWay;

  /**
   * Holds a nested binding rather than a view; callers go through its own fields for the inner
   * views, and the view it wraps is the one found under round_trip_selection.
   */
  @NonNull
  public final LayoutRoundTripDateSelectionBinding roundTripSelection;

  @NonNull
  public final RadioButton roundtrip;

  @NonNull
  public final TextView textViewSelectDate;

  @NonNull
  public final View topDivider;

  /**
   * Private so instances come only from bind, which has checked every argument before calling it.
   */
  private FragmentInstantFlightCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull CalendarPickerView flightCalendarView,
      @NonNull TextView flightTextViewFriday, @NonNull TextView flightTextViewMonday,
      @NonNull TextView flightTextViewSaturday, @NonNull TextView flightTextViewSunday,
      @NonNull TextView flightTextViewThursday, @NonNull TextView flightTextViewTuesday,
      @NonNull TextView flightTextViewWednesday, @NonNull RadioButton oneWay,
      @NonNull LayoutRoundTripDateSelectionBinding roundTripSelection,
      @NonNull RadioButton roundtrip, @NonNull TextView textViewSelectDate,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.flightCalendarView = flightCalendarView;
    this.flightTextViewFriday = flightTextViewFriday;
    this.flightTextViewMonday = flightTextViewMonday;
    this.flightTextViewSaturday = flightTextViewSaturday;
    this.flightTextViewSunday = flightTextViewSunday;
    this.flightTextViewThursday = flightTextViewThursday;
    this.flightTextViewTuesday = flightTextViewTuesday;
    this.flightTextViewWednesday = flightTextViewWednesday;
    this.oneWay = oneWay;
    this.roundTripSelection = roundTripSelection;
    this.roundtrip = roundtrip;
    this.textViewSelectDate = textViewSelectDate;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantFlightCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantFlightCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; the addView
    // below attaches only on request, and throws a NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.fragment_instant_flight_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantFlightCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written and stop at the first absent view; for instance, with
    // flight_text_view_monday and one_way both missing, only flight_text_view_monday is reported.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.flight_calendar_view;
      CalendarPickerView flightCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (flightCalendarView == null) {
        break missingId;
      }

      id = R.id.flight_text_view_friday;
      TextView flightTextViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewFriday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_monday;
      TextView flightTextViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewMonday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_saturday;
      TextView flightTextViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewSaturday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_sunday;
      TextView flightTextViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewSunday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_thursday;
      TextView flightTextViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewThursday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_tuesday;
      TextView flightTextViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewTuesday == null) {
        break missingId;
      }

      id = R.id.flight_text_view_wednesday;
      TextView flightTextViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (flightTextViewWednesday == null) {
        break missingId;
      }

      id = R.id.one_way;
      RadioButton oneWay = ViewBindings.findChildViewById(rootView, id);
      if (oneWay == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding built from it is kept, not the
      // view itself.
      id = R.id.round_trip_selection;
      View roundTripSelection = ViewBindings.findChildViewById(rootView, id);
      if (roundTripSelection == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the later lookups; if a
      // later view such as roundtrip is missing, this nested object is dropped and the exception
      // is thrown anyway, and any exception from the nested bind itself leaves this method
      // uncaught.
      LayoutRoundTripDateSelectionBinding binding_roundTripSelection = LayoutRoundTripDateSelectionBinding.bind(roundTripSelection);

      id = R.id.roundtrip;
      RadioButton roundtrip = ViewBindings.findChildViewById(rootView, id);
      if (roundtrip == null) {
        break missingId;
      }

      id = R.id.text_view_select_date;
      TextView textViewSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectDate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type ends in a
      // ClassCastException instead of the missing-view message.
      return new FragmentInstantFlightCalendarBinding((ConstraintLayout) rootView, bottomDivider,
          flightCalendarView, flightTextViewFriday, flightTextViewMonday, flightTextViewSaturday,
          flightTextViewSunday, flightTextViewThursday, flightTextViewTuesday,
          flightTextViewWednesday, oneWay, binding_roundTripSelection, roundtrip, textViewSelectDate,
          topDivider);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
