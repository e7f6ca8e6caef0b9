/*
 * Wraps the inflated flight search form layout so callers get every named child as a typed final
 * field: airports, travel class options, date and time selectors, the non-stop filter, the
 * traveler list, tabs and the search button. Callers either inflate the layout, which forwards the
 * new root to bind, or pass an existing root to bind directly. bind looks up each id in a fixed
 * order and builds the binding only when all are found; the first absent id ends the lookup with
 * an exception naming it. Unlike the sibling bindings, no child here is wrapped in a nested
 * binding.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.teldano.android.R;
import com.teldano.android.utils.DateSelectorLayout;

public final class FragmentNewFlightSearchBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; typed as CoordinatorLayout because bind casts the layout
   * root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addTraveler;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView business;

  @NonNull
  public final TextView classSelection;

  @NonNull
  public final LinearLayout classSelector;

  @NonNull
  public final LinearLayout datesLinearLayout;

  @NonNull
  public final TextView departureAirport;

  /**
   * Typed as plain View, so any view class at dimmed_bg passes bind, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View dimmedBg;

  @NonNull
  public final TextView economy;

  @NonNull
  public final TextView economyPremium;

  /**
   * Typed as Button; a view of another class at find_flights makes bind throw ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final Button findFlights;

  @NonNull
  public final TextView first;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Four fields share this type, two of them named as time selectors; each is looked up by its own
   * id, so the layout must hold all four.
   */
  @NonNull
  public final DateSelectorLayout inboundDateSelector;

  @NonNull
  public final DateSelectorLayout inboundTimeSelector;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final CheckBox nonStopFlightsOnlyCheckBox;

  @NonNull
  public final DateSelectorLayout outboundDateSelector;

  @NonNull
  public final DateSelectorLayout outboundTimeSelector;

  @NonNull
  public final TextView paymentWarning;

  /**
   * The binding only exposes this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView selectedTraveler;

  /**
   * Comes from the Material components library; the view at tabLayout must be that class or a
   * subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * These fields keep the layout's id names as they stand; no view named textView14 is bound here.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textViewTimeFilter;

  @NonNull
  public final LinearLayout timesLinearLayout;

  @NonNull
  public final ConstraintLayout view6;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * construction finishes.
   */
  private FragmentNewFlightSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addTraveler, @NonNull TextView arrivalAirport, @NonNull ImageView back,
      @NonNull TextView business, @NonNull TextView classSelection,
      @NonNull LinearLayout classSelector, @NonNull LinearLayout datesLinearLayout,
      @NonNull TextView departureAirport, @NonNull View dimmedBg, @NonNull TextView economy,
      @NonNull TextView economyPremium, @NonNull Button findFlights, @NonNull TextView first,
      @NonNull ConstraintLayout formContainer, @NonNull ScrollView formScroll,
      @NonNull ConstraintLayout header, @NonNull DateSelectorLayout inboundDateSelector,
      @NonNull DateSelectorLayout inboundTimeSelector, @NonNull TextView labelTo,
      @NonNull CheckBox nonStopFlightsOnlyCheckBox,
      @NonNull DateSelectorLayout outboundDateSelector,
      @NonNull DateSelectorLayout outboundTimeSelector, @NonNull TextView paymentWarning,
      @NonNull RecyclerView selectedTraveler, @NonNull TabLayout tabLayout,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textViewTimeFilter, @NonNull LinearLayout timesLinearLayout,
      @NonNull ConstraintLayout view6) {
    // Arguments are positional and many share a type, so a swapped pair of TextView parameters
    // would still compile but put each view in the wrong field; the call in bind must keep this
    // order.
    this.rootView = rootView;
    this.addTraveler = addTraveler;
    this.arrivalAirport = arrivalAirport;
    this.back = back;
    this.business = business;
    this.classSelection = classSelection;
    this.classSelector = classSelector;
    this.datesLinearLayout = datesLinearLayout;
    this.departureAirport = departureAirport;
    this.dimmedBg = dimmedBg;
    this.economy = economy;
    this.economyPremium = economyPremium;
    this.findFlights = findFlights;
    this.first = first;
    this.formContainer = formContainer;
    this.formScroll = formScroll;
    this.header = header;
    this.inboundDateSelector = inboundDateSelector;
    this.inboundTimeSelector = inboundTimeSelector;
    this.labelTo = labelTo;
    this.nonStopFlightsOnlyCheckBox = nonStopFlightsOnlyCheckBox;
    this.outboundDateSelector = outboundDateSelector;
    this.outboundTimeSelector = outboundTimeSelector;
    this.paymentWarning = paymentWarning;
    this.selectedTraveler = selectedTraveler;
    this.tabLayout = tabLayout;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textViewTimeFilter = textViewTimeFilter;
    this.timesLinearLayout = timesLinearLayout;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens by hand below so the
    // returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.fragment_new_flight_search, parent, false);
    if (attachToParent) {
      // attachToParent true assumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFlightSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it by name.
    int id;
    // Every step sets id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in this fixed order and stop at the first miss; e.g. if both economy and first
    // are absent, only economy is reported, since it is checked earlier.
    missingId: {
      id = R.id.add_traveler;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast; a
      // view of the wrong class at an id throws ClassCastException here instead of yielding null.
      TextView addTraveler = ViewBindings.findChildViewById(rootView, id);
      if (addTraveler == null) {
        break missingId;
      }

      id = R.id.arrival_airport;
      TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.business;
      TextView business = ViewBindings.findChildViewById(rootView, id);
      if (business == null) {
        break missingId;
      }

      id = R.id.class_selection;
      TextView classSelection = ViewBindings.findChildViewById(rootView, id);
      if (classSelection == null) {
        break missingId;
      }

      id = R.id.class_selector;
      LinearLayout classSelector = ViewBindings.findChildViewById(rootView, id);
      if (classSelector == null) {
        break missingId;
      }

      id = R.id.dates_linear_layout;
      LinearLayout datesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLinearLayout == null) {
        break missingId;
      }

      id = R.id.departure_airport;
      TextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.dimmed_bg;
      // The lookup accepts any view class at dimmed_bg, because the local is typed as plain View.
      View dimmedBg = ViewBindings.findChildViewById(rootView, id);
      if (dimmedBg == null) {
        break missingId;
      }

      id = R.id.economy;
      TextView economy = ViewBindings.findChildViewById(rootView, id);
      if (economy == null) {
        break missingId;
      }

      id = R.id.economy_premium;
      TextView economyPremium = ViewBindings.findChildViewById(rootView, id);
      if (economyPremium == null) {
        break missingId;
      }

      id = R.id.find_flights;
      Button findFlights = ViewBindings.findChildViewById(rootView, id);
      if (findFlights == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.form_scroll;
      ScrollView formScroll = ViewBindings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inbound_date_selector;
      DateSelectorLayout inboundDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (inboundDateSelector == null) {
        break missingId;
      }

      id = R.id.inbound_time_selector;
      // Uses the same class as the date selectors; only the id tells the four selectors apart.
      DateSelectorLayout inboundTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (inboundTimeSelector == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.non_stop_flights_only_check_box;
      CheckBox nonStopFlightsOnlyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nonStopFlightsOnlyCheckBox == null) {
        break missingId;
      }

      id = R.id.outbound_date_selector;
      DateSelectorLayout outboundDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (outboundDateSelector == null) {
        break missingId;
      }

      id = R.id.outbound_time_selector;
      DateSelectorLayout outboundTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (outboundTimeSelector == null) {
        break missingId;
      }

      id = R.id.payment_warning;
      TextView paymentWarning = ViewBindings.findChildViewById(rootView, id);
      if (paymentWarning == null) {
        break missingId;
      }

      id = R.id.selected_traveler;
      RecyclerView selectedTraveler = ViewBindings.findChildViewById(rootView, id);
      if (selectedTraveler == null) {
        break missingId;
      }

      // This id and the textView ids are camelCase while most others are snake_case; the R.id
      // names keep the layout's own spelling.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textViewTimeFilter;
      TextView textViewTimeFilter = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeFilter == null) {
        break missingId;
      }

      id = R.id.times_linear_layout;
      LinearLayout timesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timesLinearLayout == null) {
        break missingId;
      }

      id = R.id.view6;
      ConstraintLayout view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root must be a CoordinatorLayout or this cast
      // throws ClassCastException.
      return new FragmentNewFlightSearchBinding((CoordinatorLayout) rootView, addTraveler,
          arrivalAirport, back, business, classSelection, classSelector, datesLinearLayout,
          departureAirport, dimmedBg, economy, economyPremium, findFlights, first, formContainer,
          formScroll, header, inboundDateSelector, inboundTimeSelector, labelTo,
          nonStopFlightsOnlyCheckBox, outboundDateSelector, outboundTimeSelector, paymentWarning,
          selectedTraveler, tabLayout, textView10, textView11, textView12, textView13, textView15,
          textView16, textViewTimeFilter, timesLinearLayout, view6);
    }
    // The label block has been left through a break, so id holds the missing id; getResourceName
    // turns it into the package:type/entry form, e.g. package:id/view6.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to handle a
    // layout without one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
