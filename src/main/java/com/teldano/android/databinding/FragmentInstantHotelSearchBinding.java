/*
 * Binds the five required views of the fragment_instant_hotel_search layout, whose root is a
 * ConstraintLayout. inflate builds the tree and calls bind. bind stops at the first absent id with
 * a NullPointerException and otherwise fixes all references in final fields.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentInstantHotelSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTextSearchHotel;

  /**
   * Required like the other views. bind only checks that it exists and does not change its
   * visibility or text.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView hotelClearSearch;

  @NonNull
  public final RecyclerView listOfHotels;

  private FragmentInstantHotelSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText editTextSearchHotel, @NonNull TextView emptyView,
      @NonNull TextView hotelClearSearch, @NonNull RecyclerView listOfHotels) {
    this.rootView = rootView;
    this.divider = divider;
    this.editTextSearchHotel = editTextSearchHotel;
    this.emptyView = emptyView;
    this.hotelClearSearch = hotelClearSearch;
    this.listOfHotels = listOfHotels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstantHotelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantHotelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind. parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_instant_hotel_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentInstantHotelSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups go divider, edit_text_search_hotel, empty_view, hotel_clear_search, list_of_hotels.
    // If only the last is missing, all four earlier checks pass and id ends as
    // R.id.list_of_hotels.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text_search_hotel;
      EditText editTextSearchHotel = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchHotel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hotel_clear_search;
      TextView hotelClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotelClearSearch == null) {
        break missingId;
      }

      id = R.id.list_of_hotels;
      RecyclerView listOfHotels = ViewBindings.findChildViewById(rootView, id);
      if (listOfHotels == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a ConstraintLayout, even
      // after all five children were found.
      return new FragmentInstantHotelSearchBinding((ConstraintLayout) rootView, divider,
          editTextSearchHotel, emptyView, hotelClearSearch, listOfHotels);
    }
    // getResourceName converts the int id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
