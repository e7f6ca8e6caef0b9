/*
 * Gives typed access to the views of the activity_new_traveler_search layout, including a nested
 * binding for the included loading progress bar. The inflate methods inflate the layout and pass
 * the root to bind. bind finds each required view in order and builds the object only when all are
 * present; otherwise it throws with the name of the first missing id.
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

@SuppressWarnings("ALL")
public final class ActivityNewTravelerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonClearSearch;

  @NonNull
  public final EditText editTextSearchTraveler;

  @NonNull
  public final TextView errorNoTravelersFound;

  @NonNull
  public final TextView maxTravelerWarning;

  /**
   * A nested binding for an included layout; its root view is reached through getRoot.
   */
  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  /**
   * Named after its layout id exactly as it stands.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final ImageView travelerBackArrow;

  @NonNull
  public final RecyclerView travelerRecyclerView;

  /**
   * Reached only from bind, after every argument has been checked, so no field is ever null.
   */
  private ActivityNewTravelerSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonClearSearch, @NonNull EditText editTextSearchTraveler,
      @NonNull TextView errorNoTravelersFound, @NonNull TextView maxTravelerWarning,
      @NonNull LoadingProgressBarBinding progressIndicator, @NonNull TextView textView11,
      @NonNull ImageView travelerBackArrow, @NonNull RecyclerView travelerRecyclerView) {
    this.rootView = rootView;
    this.buttonClearSearch = buttonClearSearch;
    this.editTextSearchTraveler = editTextSearchTraveler;
    this.errorNoTravelersFound = errorNoTravelersFound;
    this.maxTravelerWarning = maxTravelerWarning;
    this.progressIndicator = progressIndicator;
    this.textView11 = textView11;
    this.travelerBackArrow = travelerBackArrow;
    this.travelerRecyclerView = travelerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTravelerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityNewTravelerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.activity_new_traveler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in declaration order, and the root is cast to ConstraintLayout only once
   * all lookups succeed.
   */
  @NonNull
  public static ActivityNewTravelerSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.button_clear_search;
      TextView buttonClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_search_traveler;
      EditText editTextSearchTraveler = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchTraveler == null) {
        break missingId;
      }

      id = R.id.error_no_travelers_found;
      TextView errorNoTravelersFound = ViewBindings.findChildViewById(rootView, id);
      if (errorNoTravelersFound == null) {
        break missingId;
      }

      id = R.id.max_traveler_warning;
      TextView maxTravelerWarning = ViewBindings.findChildViewById(rootView, id);
      if (maxTravelerWarning == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // The nested bind runs before textView11, traveler_back_arrow and traveler_recycler_view are
      // looked up. Any failure inside it therefore surfaces before those later ids are checked.
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.traveler_back_arrow;
      ImageView travelerBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (travelerBackArrow == null) {
        break missingId;
      }

      id = R.id.traveler_recycler_view;
      RecyclerView travelerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (travelerRecyclerView == null) {
        break missingId;
      }

      // binding_progressIndicator goes into the progressIndicator slot, so the field holds the
      // nested binding rather than the raw included view.
      return new ActivityNewTravelerSearchBinding((ConstraintLayout) rootView, buttonClearSearch,
          editTextSearchTraveler, errorNoTravelersFound, maxTravelerWarning, binding_progressIndicator,
          textView11, travelerBackArrow, travelerRecyclerView);
    }
    // The message carries the resource name, not the number; for example
    // "...:id/max_traveler_warning" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
