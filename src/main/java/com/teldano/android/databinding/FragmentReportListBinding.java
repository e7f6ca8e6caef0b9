/*
 * Gives typed access to the seven views of the fragment_report_list layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads build the layout and pass its root to bind, which also
 * accepts a root inflated elsewhere. bind looks up each id in a fixed order and turns the three
 * included sub-layouts into their own binding objects. It returns an instance only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldano.android.R;

public final class FragmentReportListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addReceipt;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * This field and the two after it hold bindings of included layouts, built in bind from the
   * views found under their ids, rather than raw views.
   */
  @NonNull
  public final ErrorViewBinding errorViewReportList;

  @NonNull
  public final ItemExpenseCreatedBinding expenseCreatedPopUp;

  @NonNull
  public final LoadingProgressBarBinding progressIndicatorExpenses;

  @NonNull
  public final RecyclerView reportList;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private FragmentReportListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addReceipt, @NonNull AppCompatButton button2,
      @NonNull RelativeLayout buttonContainer, @NonNull ErrorViewBinding errorViewReportList,
      @NonNull ItemExpenseCreatedBinding expenseCreatedPopUp,
      @NonNull LoadingProgressBarBinding progressIndicatorExpenses,
      @NonNull RecyclerView reportList) {
    this.rootView = rootView;
    this.addReceipt = addReceipt;
    this.button2 = button2;
    this.buttonContainer = buttonContainer;
    this.errorViewReportList = errorViewReportList;
    this.expenseCreatedPopUp = expenseCreatedPopUp;
    this.progressIndicatorExpenses = progressIndicatorExpenses;
    this.reportList = reportList;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the result is the layout's own root. The parent, if given, only
    // helps the inflater build layout params for it.
    View root = inflater.inflate(R.layout.fragment_report_list, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The checks run in this order. With add_receipt and report_list both missing, only
      // add_receipt is named.
      id = R.id.add_receipt;
      FloatingActionButton addReceipt = ViewBindings.findChildViewById(rootView, id);
      if (addReceipt == null) {
        break missingId;
      }

      id = R.id.button2;
      // A view under button2 that is not an AppCompatButton throws ClassCastException at this
      // assignment rather than reaching the missing-id path.
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.error_view_report_list;
      View errorViewReportList = ViewBindings.findChildViewById(rootView, id);
      if (errorViewReportList == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorViewReportList = ErrorViewBinding.bind(errorViewReportList);

      id = R.id.expense_created_pop_up;
      View expenseCreatedPopUp = ViewBindings.findChildViewById(rootView, id);
      if (expenseCreatedPopUp == null) {
        break missingId;
      }
      // Each nested bind runs only after its null check, so none is handed null. An exception from
      // one ends bind before the later lookups run.
      ItemExpenseCreatedBinding binding_expenseCreatedPopUp = ItemExpenseCreatedBinding.bind(expenseCreatedPopUp);

      id = R.id.progress_indicator_expenses;
      View progressIndicatorExpenses = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorExpenses == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_progressIndicatorExpenses = LoadingProgressBarBinding.bind(progressIndicatorExpenses);

      id = R.id.report_list;
      RecyclerView reportList = ViewBindings.findChildViewById(rootView, id);
      if (reportList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root throws ClassCastException after every
      // lookup has passed.
      return new FragmentReportListBinding((CoordinatorLayout) rootView, addReceipt, button2,
          buttonContainer, binding_errorViewReportList, binding_expenseCreatedPopUp,
          binding_progressIndicatorExpenses, reportList);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
