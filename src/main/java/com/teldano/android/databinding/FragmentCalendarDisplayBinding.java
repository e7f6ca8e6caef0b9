/*
 * Binds the calendar-display layout to typed final fields. The layout is a ConstraintLayout root
 * with top and bottom bars, a CalendarPickerView from the timessquare library, a save button, a
 * selected-date label and seven TextViews with weekday IDs. inflate builds
 * R.layout.fragment_calendar_display, attaches it to a parent only when asked, and passes the root
 * to bind. bind resolves fifteen children by ID, one after another. It either hands all of them to
 * the private constructor or throws a NullPointerException naming the first ID with no matching
 * view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.squareup.timessquare.CalendarPickerView;
import com.teldano.android.R;

public final class FragmentCalendarDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.bottom_container is one resource ID that other layouts also use, but this binding
   * requires a ConstraintLayout under it.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageButton calendarBack;

  /**
   * Typed as the timessquare CalendarPickerView, so bind throws a ClassCastException if the view
   * under calendar_view is some other class.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final AppCompatButton saveDate;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textViewFriday;

  @NonNull
  public final TextView textViewMonday;

  @NonNull
  public final TextView textViewSaturday;

  @NonNull
  public final TextView textViewSunday;

  @NonNull
  public final TextView textViewThursday;

  @NonNull
  public final TextView textViewTuesday;

  @NonNull
  public final TextView textViewWednesday;

  @NonNull
  public final ConstraintLayout topToolbar;

  /**
   * Takes sixteen arguments: the root first, then the children in the order bind finds them. Ten
   * of them are TextViews, so an argument swapped in bind's call would still compile and silently
   * misassign views.
   */
  private FragmentCalendarDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageButton calendarBack,
      @NonNull CalendarPickerView calendarView, @NonNull TextView headerLabel,
      @NonNull AppCompatButton saveDate, @NonNull TextView selectedDate,
      @NonNull TextView textView55, @NonNull TextView textViewFriday, @NonNull TextView textViewMonday,
      @NonNull TextView textViewSaturday, @NonNull TextView textViewSunday,
      @NonNull TextView textViewThursday, @NonNull TextView textViewTuesday,
      @NonNull TextView textViewWednesday, @NonNull ConstraintLayout topToolbar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.calendarBack = calendarBack;
    this.calendarView = calendarView;
    this.headerLabel = headerLabel;
    this.saveDate = saveDate;
    this.selectedDate = selectedDate;
    this.textView55 = textView55;
    this.textViewFriday = textViewFriday;
    this.textViewMonday = textViewMonday;
    this.textViewSaturday = textViewSaturday;
    this.textViewSunday = textViewSunday;
    this.textViewThursday = textViewThursday;
    this.textViewTuesday = textViewTuesday;
    this.textViewWednesday = textViewWednesday;
    this.topToolbar = topToolbar;
  }

  /**
   * Returns the root that bind received, already cast, so callers can use ConstraintLayout methods
   * on it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams for parent without being added. A null parent with attachToParent
    // set to true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calendar_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are checked in field order, which puts the weekday texts in alphabetical order, Friday
    // first, rather than calendar order. So if both text_view_monday and text_view_sunday are
    // absent, the error names text_view_monday.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.calendar_back;
      ImageButton calendarBack = ViewBindings.findChildViewById(rootView, id);
      if (calendarBack == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.save_date;
      AppCompatButton saveDate = ViewBindings.findChildViewById(rootView, id);
      if (saveDate == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.text_view_friday;
      TextView textViewFriday = ViewBindings.findChildViewById(rootView, id);
      if (textViewFriday == null) {
        break missingId;
      }

      id = R.id.text_view_monday;
      TextView textViewMonday = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonday == null) {
        break missingId;
      }

      id = R.id.text_view_saturday;
      TextView textViewSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaturday == null) {
        break missingId;
      }

      id = R.id.text_view_sunday;
      TextView textViewSunday = ViewBindings.findChildViewById(rootView, id);
      if (textViewSunday == null) {
        break missingId;
      }

      id = R.id.text_view_thursday;
      TextView textViewThursday = ViewBindings.findChildViewById(rootView, id);
      if (textViewThursday == null) {
        break missingId;
      }

      id = R.id.text_view_tuesday;
      TextView textViewTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewTuesday == null) {
        break missingId;
      }

      id = R.id.text_view_wednesday;
      TextView textViewWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textViewWednesday == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast throws a ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new FragmentCalendarDisplayBinding((ConstraintLayout) rootView, bottomContainer,
          calendarBack, calendarView, headerLabel, saveDate, selectedDate, textView55,
          textViewFriday, textViewMonday, textViewSaturday, textViewSunday, textViewThursday,
          textViewTuesday, textViewWednesday, topToolbar);
    }
    // The name is given in "package:id/entry" form, for example "com.teldano.android:id/top_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Because every lookup sets id before searching, this message always names the view that
    // stopped the search. For example, top_toolbar is named only when the fourteen views before it
    // were all found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
