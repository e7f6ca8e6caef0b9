/*
 * Binds the fragment_select_fare layout. Its ConstraintLayout root holds a toolbar with a back
 * button and title, a fare RecyclerView, a bottom container with a continue button, a label and a
 * price text, and two included layouts for the loading and error states. Both inflate overloads
 * end in bind, which resolves nine children in a fixed order. It wraps the two included roots in
 * LayoutErrorLoadingFaresBinding and LayoutLoadingFarePricesBinding and builds the binding only
 * when every lookup succeeded; otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentSelectFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as ConstraintLayout, so the view under bottom_container must be one, or bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Binding for the included error layout. The raw included view is reachable only through this
   * binding's root.
   */
  @NonNull
  public final LayoutErrorLoadingFaresBinding errorLoadingFare;

  @NonNull
  public final RecyclerView fareSelection;

  @NonNull
  public final ConstraintLayout fareToolbar;

  @NonNull
  public final TextView headerTitle;

  /**
   * Holds a LayoutLoadingFarePricesBinding, not a TextView, because the view under
   * loading_fare_text is an included layout root.
   */
  @NonNull
  public final LayoutLoadingFarePricesBinding loadingFareText;

  @NonNull
  public final TextView selectFareLabel;

  @NonNull
  public final TextView selectedFarePrice;

  private FragmentSelectFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout bottomContainer,
      @NonNull AppCompatButton continueButton, @NonNull LayoutErrorLoadingFaresBinding errorLoadingFare,
      @NonNull RecyclerView fareSelection, @NonNull ConstraintLayout fareToolbar,
      @NonNull TextView headerTitle, @NonNull LayoutLoadingFarePricesBinding loadingFareText,
      @NonNull TextView selectFareLabel, @NonNull TextView selectedFarePrice) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomContainer = bottomContainer;
    this.continueButton = continueButton;
    this.errorLoadingFare = errorLoadingFare;
    this.fareSelection = fareSelection;
    this.fareToolbar = fareToolbar;
    this.headerTitle = headerTitle;
    this.loadingFareText = loadingFareText;
    this.selectFareLabel = selectFareLabel;
    this.selectedFarePrice = selectedFarePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params without attaching it.
    // The next step decides attachment, and the returned root is never the parent.
    View root = inflater.inflate(R.layout.fragment_select_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches beneath rootView, so views nested inside fare_toolbar or
    // bottom_container are still found from the root.
    missingId: {
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        id = R.id.back_button;
        break missingId;
      }

      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
      if (bottomContainer == null) {
        id = R.id.bottom_container;
        break missingId;
      }

      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
      if (continueButton == null) {
        id = R.id.continue_button;
        break missingId;
      }

      // The null check comes before the nested bind, so a missing include is reported by its own
      // id, error_loading_fare.
      View errorLoadingFare = ViewBindings.findChildViewById(rootView, R.id.error_loading_fare);
      if (errorLoadingFare == null) {
        id = R.id.error_loading_fare;
        break missingId;
      }
      LayoutErrorLoadingFaresBinding binding_errorLoadingFare = LayoutErrorLoadingFaresBinding.bind(errorLoadingFare);

      RecyclerView fareSelection = ViewBindings.findChildViewById(rootView, R.id.fare_selection);
      if (fareSelection == null) {
        id = R.id.fare_selection;
        break missingId;
      }

      ConstraintLayout fareToolbar = ViewBindings.findChildViewById(rootView, R.id.fare_toolbar);
      if (fareToolbar == null) {
        id = R.id.fare_toolbar;
        break missingId;
      }

      TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
      if (headerTitle == null) {
        id = R.id.header_title;
        break missingId;
      }

      View loadingFareText = ViewBindings.findChildViewById(rootView, R.id.loading_fare_text);
      if (loadingFareText == null) {
        id = R.id.loading_fare_text;
        break missingId;
      }
      LayoutLoadingFarePricesBinding binding_loadingFareText = LayoutLoadingFarePricesBinding.bind(loadingFareText);

      // If either nested bind throws, these last two lookups never run and that exception
      // propagates unchanged out of bind.
      TextView selectFareLabel = ViewBindings.findChildViewById(rootView, R.id.select_fare_label);
      if (selectFareLabel == null) {
        id = R.id.select_fare_label;
        break missingId;
      }

      TextView selectedFarePrice = ViewBindings.findChildViewById(rootView, R.id.selected_fare_price);
      if (selectedFarePrice == null) {
        id = R.id.selected_fare_price;
        break missingId;
      }

      return new FragmentSelectFareBinding((ConstraintLayout) rootView, backButton,
          bottomContainer, continueButton, binding_errorLoadingFare, fareSelection, fareToolbar,
          headerTitle, binding_loadingFareText, selectFareLabel, selectedFarePrice);
    }
    // id holds the first missing id. getResourceName gives its full resource name, for example
    // package:id/fare_selection, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
