/*
 * Binds the fragment_search_flight layout, a ConstraintLayout that holds a back arrow, a
 * clear-search text, a search field, a no-airports error text, a result RecyclerView, a title and
 * an included loading indicator. The inflate overloads create the tree and delegate to bind. bind
 * looks the children up one by one and returns a binding only if all seven are found. The loading
 * indicator is stored as a LoadingProgressBarBinding built from the included view, not as a raw
 * view, so its own children are reached through that nested binding.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentSearchFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView buttonClearSearch;

  @NonNull
  public final EditText editTextSearchFlight;

  @NonNull
  public final TextView errorNoAirportsFound;

  @NonNull
  public final RecyclerView flightRecyclerView;

  /**
   * Nested binding for the included loading layout. Use its fields or getRoot instead of searching
   * this tree for the indicator's children.
   */
  @NonNull
  public final LoadingProgressBarBinding flightSearchLoadingIndicator;

  @NonNull
  public final TextView titleHeader;

  private FragmentSearchFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView buttonClearSearch,
      @NonNull EditText editTextSearchFlight, @NonNull TextView errorNoAirportsFound,
      @NonNull RecyclerView flightRecyclerView,
      @NonNull LoadingProgressBarBinding flightSearchLoadingIndicator,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.buttonClearSearch = buttonClearSearch;
    this.editTextSearchFlight = editTextSearchFlight;
    this.errorNoAirportsFound = errorNoAirportsFound;
    this.flightRecyclerView = flightRecyclerView;
    this.flightSearchLoadingIndicator = flightSearchLoadingIndicator;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order. The first one that returns null records its id and breaks out of
    // the labeled block, which skips every later lookup and the constructor. If back_arrow and
    // title_header were both missing, the exception would name only back_arrow.
    missingId: {
      ImageView backArrow = ViewBindings.findChildViewById(rootView, R.id.back_arrow);
      if (backArrow == null) {
        id = R.id.back_arrow;
        break missingId;
      }

      TextView buttonClearSearch = ViewBindings.findChildViewById(rootView, R.id.button_clear_search);
      if (buttonClearSearch == null) {
        id = R.id.button_clear_search;
        break missingId;
      }

      EditText editTextSearchFlight = ViewBindings.findChildViewById(rootView, R.id.edit_text_search_flight);
      if (editTextSearchFlight == null) {
        id = R.id.edit_text_search_flight;
        break missingId;
      }

      TextView errorNoAirportsFound = ViewBindings.findChildViewById(rootView, R.id.error_no_airports_found);
      if (errorNoAirportsFound == null) {
        id = R.id.error_no_airports_found;
        break missingId;
      }

      RecyclerView flightRecyclerView = ViewBindings.findChildViewById(rootView, R.id.flight_recycler_view);
      if (flightRecyclerView == null) {
        id = R.id.flight_recycler_view;
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout. It must pass the null
      // check before it is wrapped, so a missing include is reported under its own id.
      View flightSearchLoadingIndicator = ViewBindings.findChildViewById(rootView, R.id.flight_search_loading_indicator);
      if (flightSearchLoadingIndicator == null) {
        id = R.id.flight_search_loading_indicator;
        break missingId;
      }
      LoadingProgressBarBinding binding_flightSearchLoadingIndicator = LoadingProgressBarBinding.bind(flightSearchLoadingIndicator);

      TextView titleHeader = ViewBindings.findChildViewById(rootView, R.id.title_header);
      if (titleHeader == null) {
        id = R.id.title_header;
        break missingId;
      }

      return new FragmentSearchFlightBinding((ConstraintLayout) rootView, backArrow,
          buttonClearSearch, editTextSearchFlight, errorNoAirportsFound, flightRecyclerView,
          binding_flightSearchLoadingIndicator, titleHeader);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
