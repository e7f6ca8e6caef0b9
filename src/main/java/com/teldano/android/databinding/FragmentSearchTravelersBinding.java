/*
 * Binds the fragment_search_travelers layout: a ConstraintLayout root with a clear-text control, a
 * divider, an empty-list error text, a passenger RecyclerView, a search EditText and an included
 * progress indicator wrapped as a LoadingProgressBarBinding. inflate builds the tree and hands its
 * root to bind. bind resolves all six children in declaration order. It either returns a fully
 * filled binding or throws naming the first id it could not find, so no field of a returned
 * instance is null.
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

public final class FragmentSearchTravelersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearTextField;

  /**
   * Kept as a plain View, so any view class under the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorEmptyList;

  @NonNull
  public final RecyclerView passengerList;

  @NonNull
  public final EditText passengerSearch;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private FragmentSearchTravelersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearTextField, @NonNull View divider, @NonNull TextView errorEmptyList,
      @NonNull RecyclerView passengerList, @NonNull EditText passengerSearch,
      @NonNull LoadingProgressBarBinding progressIndicator) {
    this.rootView = rootView;
    this.clearTextField = clearTextField;
    this.divider = divider;
    this.errorEmptyList = errorEmptyList;
    this.passengerList = passengerList;
    this.passengerSearch = passengerSearch;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTravelersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTravelersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_travelers, parent, false);
    if (attachToParent) {
      // addView runs on the already inflated root, so the binding's root is the same view the
      // parent now holds. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTravelersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView clearTextField = ViewBindings.findChildViewById(rootView, R.id.clear_text_field);
      if (clearTextField == null) {
        id = R.id.clear_text_field;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView errorEmptyList = ViewBindings.findChildViewById(rootView, R.id.error_empty_list);
      if (errorEmptyList == null) {
        id = R.id.error_empty_list;
        break missingId;
      }

      RecyclerView passengerList = ViewBindings.findChildViewById(rootView, R.id.passenger_list);
      if (passengerList == null) {
        id = R.id.passenger_list;
        break missingId;
      }

      EditText passengerSearch = ViewBindings.findChildViewById(rootView, R.id.passenger_search);
      if (passengerSearch == null) {
        id = R.id.passenger_search;
        break missingId;
      }

      // The included layout's root carries progress_indicator. Only after the null check is it
      // handed to LoadingProgressBarBinding.bind, and the field stores the resulting binding, not
      // this view.
      View progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
      if (progressIndicator == null) {
        id = R.id.progress_indicator;
        break missingId;
      }
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentSearchTravelersBinding((ConstraintLayout) rootView, clearTextField,
          divider, errorEmptyList, passengerList, passengerSearch, binding_progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
