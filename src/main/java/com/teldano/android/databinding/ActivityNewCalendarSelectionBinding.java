/*
 * Gives typed access to the views of the activity_new_calendar_selection layout, so the screen
 * never looks them up by id itself. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and hand its root to bind, or they call bind directly on a root they
 * inflated themselves. bind finds each required view in a fixed order and wraps the round-trip
 * include in its own nested binding. Only then does it call the private constructor, so a finished
 * instance holds no null references. The object keeps no state beyond its final fields, which are
 * set once and never reassigned.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.squareup.timessquare.CalendarPickerView;
import com.teldano.android.R;

@SuppressWarnings("ALL")
public final class ActivityNewCalendarSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; every other field is public and final, assigned
   * once by the constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View calendarBg;

  @NonNull
  public final AppCompatButton calendarCancel;

  @NonNull
  public final AppCompatButton calendarContinue;

  @NonNull
  public final Guideline centeredGuideline;

  @NonNull
  public final CalendarPickerView flightCalendarView;

  /**
   * The seven weekday labels are declared, passed and checked in alphabetical order (Friday,
   * Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday), not in week order.
   */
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
  public final TextView inboundDateCalendar;

  @NonNull
  public final LinearLayout inboundSelection;

  @NonNull
  public final TextView inboundTimeCalendar;

  @NonNull
  public final TextView labelInboundCalendar;

  @NonNull
  public final TextView labelOutbound;

  @NonNull
  public final TextView outboundDateCalendar;

  @NonNull
  public final LinearLayout outboundSelection;

  @NonNull
  public final TextView outboundTimeCalendar;

  /**
   * Holds a nested binding rather than a View; the included layout's root is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final LayoutRoundTripDateSelectionBinding roundTripSelection;

  /**
   * Only bind calls this, and only after every argument has passed its null check. Many parameters
   * share the TextView type, so a swapped argument here or in bind would still compile and
   * silently wire the wrong label.
   */
  private ActivityNewCalendarSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull View bottomDivider,
      @NonNull View calendarBg, @NonNull AppCompatButton calendarCancel,
      @NonNull AppCompatButton calendarContinue, @NonNull Guideline centeredGuideline,
      @NonNull CalendarPickerView flightCalendarView, @NonNull TextView flightTextViewFriday,
      @NonNull TextView flightTextViewMonday, @NonNull TextView flightTextViewSaturday,
      @NonNull TextView flightTextViewSunday, @NonNull TextView flightTextViewThursday,
      @NonNull TextView flightTextViewTuesday, @NonNull TextView flightTextViewWednesday,
      @NonNull TextView inboundDateCalendar, @NonNull LinearLayout inboundSelection,
      @NonNull TextView inboundTimeCalendar, @NonNull TextView labelInboundCalendar,
      @NonNull TextView labelOutbound, @NonNull TextView outboundDateCalendar,
      @NonNull LinearLayout outboundSelection, @NonNull TextView outboundTimeCalendar,
      @NonNull LayoutRoundTripDateSelectionBinding roundTripSelection) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.calendarBg = calendarBg;
    this.calendarCancel = calendarCancel;
    this.calendarContinue = calendarContinue;
    this.centeredGuideline = centeredGuideline;
    this.flightCalendarView = flightCalendarView;
    this.flightTextViewFriday = flightTextViewFriday;
    this.flightTextViewMonday = flightTextViewMonday;
    this.flightTextViewSaturday = flightTextViewSaturday;
    this.flightTextViewSunday = flightTextViewSunday;
    this.flightTextViewThursday = flightTextViewThursday;
    this.flightTextViewTuesday = flightTextViewTuesday;
    this.flightTextViewWednesday = flightTextViewWednesday;
    this.inboundDateCalendar = inboundDateCalendar;
    this.inboundSelection = inboundSelection;
    this.inboundTimeCalendar = inboundTimeCalendar;
    this.labelInboundCalendar = labelInboundCalendar;
    this.labelOutbound = labelOutbound;
    this.outboundDateCalendar = outboundDateCalendar;
    this.outboundSelection = outboundSelection;
    this.outboundTimeCalendar = outboundTimeCalendar;
    this.roundTripSelection = roundTripSelection;
  }

  /**
   * The return type is narrowed to CoordinatorLayout; it is the same object that bind cast from
   * its rootView argument.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached and its XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityNewCalendarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityNewCalendarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it. The optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_new_calendar_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation means a layout that lacks a required id fails here, before
    // the caller touches any field.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. The cast of rootView to
   * CoordinatorLayout happens only after all lookups succeed, so a root of another type that has
   * every id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityNewCalendarSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in 'id'.
    int id;
    // The block always ends in a return, so control reaches the code after it only through a
    // break, and that code always throws.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.calendar_bg;
      View calendarBg = ViewBindings.findChildViewById(rootView, id);
      if (calendarBg == null) {
        break missingId;
      }

      id = R.id.calendar_cancel;
      AppCompatButton calendarCancel = ViewBindings.findChildViewById(rootView, id);
      if (calendarCancel == null) {
        break missingId;
      }

      id = R.id.calendar_continue;
      AppCompatButton calendarContinue = ViewBindings.findChildViewById(rootView, id);
      if (calendarContinue == null) {
        break missingId;
      }

      id = R.id.centered_guideline;
      Guideline centeredGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centeredGuideline == null) {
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

      id = R.id.inbound_date_calendar;
      TextView inboundDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (inboundDateCalendar == null) {
        break missingId;
      }

      id = R.id.inbound_selection;
      LinearLayout inboundSelection = ViewBindings.findChildViewById(rootView, id);
      if (inboundSelection == null) {
        break missingId;
      }

      id = R.id.inbound_time_calendar;
      TextView inboundTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (inboundTimeCalendar == null) {
        break missingId;
      }

      id = R.id.label_inbound_calendar;
      TextView labelInboundCalendar = ViewBindings.findChildViewById(rootView, id);
      if (labelInboundCalendar == null) {
        break missingId;
      }

      id = R.id.label_outbound;
      TextView labelOutbound = ViewBindings.findChildViewById(rootView, id);
      if (labelOutbound == null) {
        break missingId;
      }

      id = R.id.outbound_date_calendar;
      TextView outboundDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (outboundDateCalendar == null) {
        break missingId;
      }

      id = R.id.outbound_selection;
      LinearLayout outboundSelection = ViewBindings.findChildViewById(rootView, id);
      if (outboundSelection == null) {
        break missingId;
      }

      id = R.id.outbound_time_calendar;
      TextView outboundTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (outboundTimeCalendar == null) {
        break missingId;
      }

      id = R.id.round_trip_selection;
      // The include is found as a plain View, because the field type depends on the included
      // layout's own root.
      View roundTripSelection = ViewBindings.findChildViewById(rootView, id);
      if (roundTripSelection == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. What it does
      // with missing children inside the include is up to that class.
      LayoutRoundTripDateSelectionBinding binding_roundTripSelection = LayoutRoundTripDateSelectionBinding.bind(roundTripSelection);

      // Argument order matches the constructor's parameter list one for one, with the nested
      // binding, not the raw include view, in the last slot.
      return new ActivityNewCalendarSelectionBinding((CoordinatorLayout) rootView, bottomContainer,
          bottomDivider, calendarBg, calendarCancel, calendarContinue, centeredGuideline,
          flightCalendarView, flightTextViewFriday, flightTextViewMonday, flightTextViewSaturday,
          flightTextViewSunday, flightTextViewThursday, flightTextViewTuesday,
          flightTextViewWednesday, inboundDateCalendar, inboundSelection, inboundTimeCalendar,
          labelInboundCalendar, labelOutbound, outboundDateCalendar, outboundSelection,
          outboundTimeCalendar, binding_roundTripSelection);
    }
    // getResourceName turns the int id into a "package:type/entry" name. For example, a missing
    // include gives a message ending in "id/round_trip_selection".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes unchanged through inflate to whoever called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
