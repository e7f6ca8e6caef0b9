/*
 * Wraps the inflated itinerary list layout so callers get its child views as typed final fields
 * instead of looking each one up by id. A caller either inflates the layout, which then hands the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order, wraps the error view and the progress indicator in their
 * own binding types, and stops at the first absent id by throwing an exception that names it.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentItineraryListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the layout root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding rather than a raw View, so the error view's own children are reached
   * through it.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final RecyclerView itineraryList;

  @NonNull
  public final TextView loadingText;

  /**
   * Also a nested binding: bind wraps the view found at progress_indicator before storing it.
   */
  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  private FragmentItineraryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorViewBinding errorView, @NonNull RecyclerView itineraryList,
      @NonNull TextView loadingText, @NonNull LoadingProgressBarBinding progressIndicator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.itineraryList = itineraryList;
    this.loadingText = loadingText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItineraryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItineraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by hand below, so the
    // result is always the layout's own root and never the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_itinerary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItineraryListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it by name.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that failed;
    // e.g. if error_view and itineraryList exist but loading_text does not, the message names
    // loading_text and progress_indicator is never checked.
    missingId: {
      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.itineraryList;
      RecyclerView itineraryList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryList == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here,
      // after every child was found.
      return new FragmentItineraryListBinding((ConstraintLayout) rootView, binding_errorView,
          itineraryList, loadingText, binding_progressIndicator);
    }
    // Reached only through a break; the label and this local may share a name because Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
