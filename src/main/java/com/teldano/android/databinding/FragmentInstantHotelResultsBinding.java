/*
 * Gives typed access to the ten required views of the fragment_instant_hotel_results layout under
 * its CoordinatorLayout root. inflate produces the tree and delegates to bind. bind finds each id
 * in order and aborts on the first gap with a NullPointerException naming it. Otherwise it builds
 * the binding, whose fields then stay fixed.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Created only through bind. The private constructor keeps any instance from holding unchecked
 * null views.
 */
public final class FragmentInstantHotelResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final AppCompatButton buttonSort;

  /**
   * Both containers are FrameLayouts looked up by id like the rest. A different ViewGroup class at
   * these ids fails the typed assignment in bind.
   */
  @NonNull
  public final FrameLayout containerFilter;

  @NonNull
  public final FrameLayout containerSort;

  @NonNull
  public final View divider;

  /**
   * The RecyclerView and the SwipeRefreshLayout below are fetched independently by id. bind does
   * not check that one is nested in the other.
   */
  @NonNull
  public final RecyclerView hotelResults;

  @NonNull
  public final SwipeRefreshLayout hotelSwipeRefresh;

  @NonNull
  public final TextView textCityAndCountry;

  @NonNull
  public final TextView textDate;

  private FragmentInstantHotelResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonBack, @NonNull AppCompatButton buttonFilter,
      @NonNull AppCompatButton buttonSort, @NonNull FrameLayout containerFilter,
      @NonNull FrameLayout containerSort, @NonNull View divider,
      @NonNull RecyclerView hotelResults, @NonNull SwipeRefreshLayout hotelSwipeRefresh,
      @NonNull TextView textCityAndCountry, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFilter = buttonFilter;
    this.buttonSort = buttonSort;
    this.containerFilter = containerFilter;
    this.containerSort = containerSort;
    this.divider = divider;
    this.hotelResults = hotelResults;
    this.hotelSwipeRefresh = hotelSwipeRefresh;
    this.textCityAndCountry = textCityAndCountry;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantHotelResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantHotelResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind expects.
    // parent only informs LayoutParams.
    View root = inflater.inflate(R.layout.fragment_instant_hotel_results, parent, false);
    // With attachToParent true, parent must be supplied, as addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantHotelResultsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The first id whose lookup returns null ends the block. If button_filter and text_date are
    // both missing, id equals R.id.button_filter when control leaves, so the message reports just
    // that one.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_filter;
      AppCompatButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_sort;
      AppCompatButton buttonSort = ViewBindings.findChildViewById(rootView, id);
      if (buttonSort == null) {
        break missingId;
      }

      id = R.id.container_filter;
      FrameLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.container_sort;
      FrameLayout containerSort = ViewBindings.findChildViewById(rootView, id);
      if (containerSort == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hotel_results;
      RecyclerView hotelResults = ViewBindings.findChildViewById(rootView, id);
      if (hotelResults == null) {
        break missingId;
      }

      id = R.id.hotel_swipe_refresh;
      SwipeRefreshLayout hotelSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hotelSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_city_and_country;
      TextView textCityAndCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCityAndCountry == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. Otherwise ClassCastException
      // is thrown after all ten lookups succeeded.
      return new FragmentInstantHotelResultsBinding((CoordinatorLayout) rootView, buttonBack,
          buttonFilter, buttonSort, containerFilter, containerSort, divider, hotelResults,
          hotelSwipeRefresh, textCityAndCountry, textDate);
    }
    // Reached only by break. The int id is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
