/*
 * Binds the fragment_select_report layout. Its CoordinatorLayout root holds a back button, a
 * title, a report RecyclerView, a ProgressView, a button container with a create-expense button,
 * an included error view and an included loading indicator. The inflate overloads build the tree
 * and delegate to bind, which resolves eight children in field order. It wraps the two included
 * roots in ErrorViewBinding and LoadingProgressBarBinding and constructs the binding only when all
 * were found. A missing child ends the lookups at once and is reported by its resource name in a
 * NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.utils.components.ProgressView;

public final class FragmentSelectReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatButton createNewExpense;

  /**
   * Holds the included error layout as an ErrorViewBinding built from the view under
   * current_report_error.
   */
  @NonNull
  public final ErrorViewBinding currentReportError;

  /**
   * A project component, not a platform widget. bind casts the found view to it.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView reportContainer;

  @NonNull
  public final LoadingProgressBarBinding reportProgressIndicator;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only path that creates an instance, after checking every argument for
   * null.
   */
  private FragmentSelectReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout buttonContainer,
      @NonNull AppCompatButton createNewExpense, @NonNull ErrorViewBinding currentReportError,
      @NonNull ProgressView progressView, @NonNull RecyclerView reportContainer,
      @NonNull LoadingProgressBarBinding reportProgressIndicator,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.createNewExpense = createNewExpense;
    this.currentReportError = currentReportError;
    this.progressView = progressView;
    this.reportContainer = reportContainer;
    this.reportProgressIndicator = reportProgressIndicator;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false keeps the returned view the layout root. Attachment, when
    // requested, happens below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast at assignment. A non-ImageView under backButton throws ClassCastException instead of
      // the missing-view error.
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        id = R.id.backButton;
        break missingId;
      }

      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        id = R.id.button_container;
        break missingId;
      }

      AppCompatButton createNewExpense = ViewBindings.findChildViewById(rootView, R.id.create_new_expense);
      if (createNewExpense == null) {
        id = R.id.create_new_expense;
        break missingId;
      }

      // A null result must be caught here, before ErrorViewBinding.bind is called, so the error
      // names current_report_error.
      View currentReportError = ViewBindings.findChildViewById(rootView, R.id.current_report_error);
      if (currentReportError == null) {
        id = R.id.current_report_error;
        break missingId;
      }
      ErrorViewBinding binding_currentReportError = ErrorViewBinding.bind(currentReportError);

      // The view must be a ProgressView or this assignment throws
      // ClassCastException.
      ProgressView progressView = ViewBindings.findChildViewById(rootView, R.id.progress_view);
      if (progressView == null) {
        id = R.id.progress_view;
        break missingId;
      }

      RecyclerView reportContainer = ViewBindings.findChildViewById(rootView, R.id.report_container);
      if (reportContainer == null) {
        id = R.id.report_container;
        break missingId;
      }

      // The included loading layout. The field keeps the LoadingProgressBarBinding from the next
      // line, not this view.
      View reportProgressIndicator = ViewBindings.findChildViewById(rootView, R.id.report_progress_indicator);
      if (reportProgressIndicator == null) {
        id = R.id.report_progress_indicator;
        break missingId;
      }
      LoadingProgressBarBinding binding_reportProgressIndicator = LoadingProgressBarBinding.bind(reportProgressIndicator);

      // The search stays beneath rootView, so a toolbarTitle view in another layout is never
      // picked up.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        id = R.id.toolbarTitle;
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentSelectReportBinding((CoordinatorLayout) rootView, backButton,
          buttonContainer, createNewExpense, binding_currentReportError, progressView,
          reportContainer, binding_reportProgressIndicator, toolbarTitle);
    }
    // id is always assigned here, because the only way out of the labeled block without returning
    // is a break that sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
