/*
 * Binds the bottom_sheet_past_trips layout: a ConstraintLayout root holding a back button, a
 * button container, a sort label and divider, a RecyclerView and a select button. It also holds
 * three included layouts, which are exposed as their own bindings. bind looks each child up in a
 * fixed order. For an included layout, it first finds the container view by id and then passes it
 * to that layout's own bind, so the nested binding's checks run partway through this sequence. A
 * failed lookup ends in a NullPointerException naming a missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class BottomSheetPastTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSheetBackButton;

  /**
   * Same view as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetPastTrips;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Holds a nested binding rather than a view; its getRoot is the view found under
   * empty_list_warning.
   */
  @NonNull
  public final BigErrorViewBinding emptyListWarning;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final RecyclerView pastTripsRecyclerview;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final AppCompatButton selectPastTrip;

  @NonNull
  public final View sortMenuDivider;

  private BottomSheetPastTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomSheetBackButton,
      @NonNull ConstraintLayout bottomSheetPastTrips,
      @NonNull RelativeLayout buttonContainer,
      @NonNull BigErrorViewBinding emptyListWarning,
      @NonNull ErrorViewBinding errorView,
      @NonNull TextView labelSort,
      @NonNull RecyclerView pastTripsRecyclerview,
      @NonNull LoadingProgressBarBinding progressIndicator,
      @NonNull AppCompatButton selectPastTrip,
      @NonNull View sortMenuDivider) {
    this.rootView = rootView;
    this.bottomSheetBackButton = bottomSheetBackButton;
    this.bottomSheetPastTrips = bottomSheetPastTrips;
    this.buttonContainer = buttonContainer;
    this.emptyListWarning = emptyListWarning;
    this.errorView = errorView;
    this.labelSort = labelSort;
    this.pastTripsRecyclerview = pastTripsRecyclerview;
    this.progressIndicator = progressIndicator;
    this.selectPastTrip = selectPastTrip;
    this.sortMenuDivider = sortMenuDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPastTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPastTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_past_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPastTripsBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The back button is checked before the root is cast, so a missing back button is reported
      // even if the root is the wrong type.
      id = R.id.bottom_sheet_back_button;
      ImageView bottomSheetBackButton = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_back_button);
      if (bottomSheetBackButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, unless
      // bottom_sheet_back_button was already missing.
      ConstraintLayout bottomSheetPastTrips = (ConstraintLayout) rootView;

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.empty_list_warning;
      View emptyListWarning = ViewBindings.findChildViewById(rootView, R.id.empty_list_warning);
      if (emptyListWarning == null) {
        break missingId;
      }
      // Runs only once the include container exists; if that container lacks empty_header,
      // empty_info or imageView20, BigErrorViewBinding.bind throws its own NullPointerException
      // naming that inner id, and the lookups after this point never run.
      BigErrorViewBinding binding_emptyListWarning = BigErrorViewBinding.bind(emptyListWarning);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, R.id.error_view);
      if (errorView == null) {
        break missingId;
      }
      // ErrorViewBinding.bind applies its own checks to the found view, and any exception it
      // throws propagates out of this method.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, R.id.label_sort);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.past_trips_recyclerview;
      RecyclerView pastTripsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.past_trips_recyclerview);
      if (pastTripsRecyclerview == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
      if (progressIndicator == null) {
        break missingId;
      }
      // Same pattern for the progress indicator: the outer id check passes first, then
      // LoadingProgressBarBinding.bind handles the included layout.
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.select_past_trip;
      AppCompatButton selectPastTrip = ViewBindings.findChildViewById(rootView, R.id.select_past_trip);
      if (selectPastTrip == null) {
        break missingId;
      }

      // sort_menu_divider is typed as a plain View, so a view of any class with that id satisfies
      // this check.
      id = R.id.sort_menu_divider;
      View sortMenuDivider = ViewBindings.findChildViewById(rootView, R.id.sort_menu_divider);
      if (sortMenuDivider == null) {
        break missingId;
      }

      return new BottomSheetPastTripsBinding((ConstraintLayout) rootView, bottomSheetBackButton,
          bottomSheetPastTrips, buttonContainer, binding_emptyListWarning, binding_errorView,
          labelSort, pastTripsRecyclerview, binding_progressIndicator, selectPastTrip,
          sortMenuDivider);
    }
    // Reports only failures of this method's own lookups; failures inside a nested bind have
    // already thrown by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
