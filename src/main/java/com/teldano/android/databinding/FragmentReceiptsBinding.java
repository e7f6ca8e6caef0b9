/*
 * Wraps the inflated receipts layout so callers get a receipt list plus three nested bindings: an
 * empty-list warning, an error view and a progress indicator. Callers inflate the layout, which
 * forwards the new root to bind, or pass an existing root to bind. bind finds each id in a fixed
 * order, wraps the three included views in their own binding types, and throws an exception naming
 * the first absent id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentReceiptsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the layout root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Uses a different binding class from errorView, so the two warnings have separate child
   * structures.
   */
  @NonNull
  public final BigErrorViewBinding emptyListWarning;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewReceipts;

  private FragmentReceiptsBinding(@NonNull ScrollView rootView,
      @NonNull BigErrorViewBinding emptyListWarning, @NonNull ErrorViewBinding errorView,
      @NonNull LoadingProgressBarBinding progressIndicator,
      @NonNull RecyclerView recyclerViewReceipts) {
    this.rootView = rootView;
    this.emptyListWarning = emptyListWarning;
    this.errorView = errorView;
    this.progressIndicator = progressIndicator;
    this.recyclerViewReceipts = recyclerViewReceipts;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it by name.
    int id;
    // Each step sets id first, so a break leaves id naming the missing view; e.g. if
    // empty_list_warning is present but error_view is not, error_view is reported after the
    // warning was already wrapped.
    missingId: {
      id = R.id.empty_list_warning;
      View emptyListWarning = ViewBindings.findChildViewById(rootView, id);
      if (emptyListWarning == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so a failure inside this nested bind propagates before
      // error_view is checked.
      BigErrorViewBinding binding_emptyListWarning = BigErrorViewBinding.bind(emptyListWarning);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.recycler_view_receipts;
      RecyclerView recyclerViewReceipts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReceipts == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException; the three nested
      // bindings are passed instead of their raw views.
      return new FragmentReceiptsBinding((ScrollView) rootView, binding_emptyListWarning,
          binding_errorView, binding_progressIndicator, recyclerViewReceipts);
    }
    // Reached only through a break; getResourceName gives the failed id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
