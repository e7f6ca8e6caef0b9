/*
 * Gives typed access to the five views of the fragment_report_list_by_status layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the layout and pass its root to bind,
 * which can also be called on a root inflated elsewhere. bind finds each id in a fixed order and
 * wraps the two included sub-layouts in their own bindings. It either returns a fully set instance
 * or throws, naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentReportListByStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the binding built from the view under error_view rather than the view; progressIndicator
   * below is built the same way.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final RecyclerView reportContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so every instance comes from bind with all arguments already found.
   */
  private FragmentReportListByStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ErrorViewBinding errorView,
      @NonNull LoadingProgressBarBinding progressIndicator, @NonNull RecyclerView reportContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorView = errorView;
    this.progressIndicator = progressIndicator;
    this.reportContainer = reportContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportListByStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportListByStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout's own root comes back; a non-null parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_report_list_by_status, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportListByStatusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters for the report. If back_button and toolbar_title are both missing, only
      // back_button is named.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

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
      // Nested binds run only after their null checks, so they never receive null; any exception
      // they throw ends bind right there.
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      id = R.id.report_container;
      RecyclerView reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException after
      // every lookup has passed.
      return new FragmentReportListByStatusBinding((ConstraintLayout) rootView, backButton,
          binding_errorView, binding_progressIndicator, reportContainer, toolbarTitle);
    }
    // The only way here is a break, so id is the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
