/*
 * Turns the fragment_instant_hotel_dates layout into typed view references: inflate builds the
 * view tree, optionally adds it to a parent, then hands the root to bind. bind looks up fifteen
 * child ids in a fixed order. Only if all are found does it cast the root to ConstraintLayout and
 * store every reference in final fields through the private constructor. A missing id stops
 * binding with a NullPointerException naming the first absent view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.squareup.timessquare.CalendarPickerView;
import com.teldano.android.R;

/**
 * Instances exist only through bind, because the constructor is private. The references are fixed
 * at that moment, so views added or replaced in the tree later are not seen through these fields.
 */
public final class FragmentInstantHotelDatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  /**
   * Typed as CalendarPickerView, so the view with id calendar_view must be that class. Otherwise
   * the typed assignment in bind throws ClassCastException rather than reporting the view as
   * missing.
   */
  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final LinearLayout selectDatesButton;

  @NonNull
  public final TextView textSelectedDates;

  @NonNull
  public final TextView textSelectedTravelDates;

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
  public final TextView titleSelectTravelDates;

  @NonNull
  public final View topDivider;

  private FragmentInstantHotelDatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull View bottomDivider,
      @NonNull CalendarPickerView calendarView, @NonNull LinearLayout selectDatesButton,
      @NonNull TextView textSelectedDates, @NonNull TextView textSelectedTravelDates,
      @NonNull TextView textViewFriday, @NonNull TextView textViewMonday,
      @NonNull TextView textViewSaturday, @NonNull TextView textViewSunday,
      @NonNull TextView textViewThursday, @NonNull TextView textViewTuesday,
      @NonNull TextView textViewWednesday, @NonNull TextView titleSelectTravelDates,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomDivider = bottomDivider;
    this.calendarView = calendarView;
    this.selectDatesButton = selectDatesButton;
    this.textSelectedDates = textSelectedDates;
    this.textSelectedTravelDates = textSelectedTravelDates;
    this.textViewFriday = textViewFriday;
    this.textViewMonday = textViewMonday;
    this.textViewSaturday = textViewSaturday;
    this.textViewSunday = textViewSunday;
    this.textViewThursday = textViewThursday;
    this.textViewTuesday = textViewTuesday;
    this.textViewWednesday = textViewWednesday;
    this.titleSelectTravelDates = titleSelectTravelDates;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantHotelDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes are not applied until it is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantHotelDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false always returns the layout's own root instead of parent, which bind needs. The
    // parent is still given so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_instant_hotel_dates, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInstantHotelDatesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first gap. For example, if calendar_view and
    // top_divider are both absent, the block exits at the third check with id set to
    // R.id.calendar_view, and only that view is named.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.select_dates_button;
      LinearLayout selectDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDatesButton == null) {
        break missingId;
      }

      id = R.id.text_selected_dates;
      TextView textSelectedDates = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDates == null) {
        break missingId;
      }

      id = R.id.text_selected_travel_dates;
      TextView textSelectedTravelDates = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedTravelDates == null) {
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

      id = R.id.title_select_travel_dates;
      TextView titleSelectTravelDates = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectTravelDates == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. A layout with another root type fails this
      // cast with ClassCastException even when all fifteen children were found.
      return new FragmentInstantHotelDatesBinding((ConstraintLayout) rootView, bottomContainer,
          bottomDivider, calendarView, selectDatesButton, textSelectedDates,
          textSelectedTravelDates, textViewFriday, textViewMonday, textViewSaturday, textViewSunday,
          textViewThursday, textViewTuesday, textViewWednesday, titleSelectTravelDates, topDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
