/*
 * Gives typed, final access to the views of the fragment_expense_summary layout: an ImageView, a
 * RelativeLayout, an AppCompatButton, a RecyclerView, a TextView and two included layouts wrapped
 * in ErrorViewBinding and LoadingProgressBarBinding. The inflate overloads inflate that layout and
 * delegate to bind, which checks each id in order, binds the includes, and constructs the object
 * only if nothing is missing.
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

public final class FragmentExpenseSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatButton createReport;

  /**
   * Both include fields hold bindings built by passing the found view to the nested class's bind,
   * so the inner views of the error and progress layouts are reached through them.
   */
  @NonNull
  public final ErrorViewBinding expenseSummaryErrorView;

  @NonNull
  public final RecyclerView summaryContainer;

  @NonNull
  public final LoadingProgressBarBinding summaryProgressIndicator;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentExpenseSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout buttonContainer,
      @NonNull AppCompatButton createReport, @NonNull ErrorViewBinding expenseSummaryErrorView,
      @NonNull RecyclerView summaryContainer,
      @NonNull LoadingProgressBarBinding summaryProgressIndicator, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.createReport = createReport;
    this.expenseSummaryErrorView = expenseSummaryErrorView;
    this.summaryContainer = summaryContainer;
    this.summaryProgressIndicator = summaryProgressIndicator;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent, if given, only
    // supplies LayoutParams, and attaching happens on the next line only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_expense_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in alphabetical field order; if create_report and toolbarTitle are both missing,
    // the break fires at create_report, the earlier of the two.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.create_report;
      AppCompatButton createReport = ViewBindings.findChildViewById(rootView, id);
      if (createReport == null) {
        break missingId;
      }

      id = R.id.expense_summary_error_view;
      // Checked as a plain View first, so a missing include names expense_summary_error_view
      // rather than failing inside ErrorViewBinding.bind.
      View expenseSummaryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (expenseSummaryErrorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_expenseSummaryErrorView = ErrorViewBinding.bind(expenseSummaryErrorView);

      id = R.id.summary_container;
      RecyclerView summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summary_progress_indicator;
      View summaryProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (summaryProgressIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_summaryProgressIndicator = LoadingProgressBarBinding.bind(summaryProgressIndicator);

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every view was found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentExpenseSummaryBinding((ConstraintLayout) rootView, backButton,
          buttonContainer, createReport, binding_expenseSummaryErrorView, summaryContainer,
          binding_summaryProgressIndicator, toolbarTitle);
    }
    // The reported name is that of the first missing id in lookup order, for example
    // "com.teldano.android:id/create_report".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, so any caller
    // that wants to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
