/*
 * Gives typed access to the views of the fragment_report_details layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads build the layout and pass its root to bind, which also
 * accepts a root inflated elsewhere. bind looks up twenty-two child ids in a fixed order. Three of
 * them mark included sub-layouts, and the views found there are passed to their own binding
 * classes, so those fields hold bindings instead of views. An instance is returned only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldano.android.R;

public final class FragmentReportDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addReceipt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatButton continueToSummary;

  /**
   * Holds the binding built from the view found under daily_allowance_container, not the view
   * itself; errorView and loadingIndicator below follow the same pattern.
   */
  @NonNull
  public final ItemReportDailyAllowanceBinding dailyAllowanceContainer;

  @NonNull
  public final ImageButton deleteReport;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final TextView expenseItemCount;

  @NonNull
  public final RecyclerView expenseList;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LoadingProgressBarBinding loadingIndicator;

  @NonNull
  public final TextView mealCount;

  /**
   * Typed as plain View, so any view class under report_background is accepted; bind checks only
   * that it exists.
   */
  @NonNull
  public final View reportBackground;

  @NonNull
  public final ConstraintLayout reportInfoContainer;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final ImageView tripView;

  /**
   * view13 and view14 are plain Views too, so their presence is checked but not their class.
   */
  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  /**
   * Private, so every instance comes from bind after each argument has been found non-null.
   */
  private FragmentReportDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addReceipt, @NonNull ImageView backButton,
      @NonNull RelativeLayout buttonContainer, @NonNull AppCompatButton continueToSummary,
      @NonNull ItemReportDailyAllowanceBinding dailyAllowanceContainer,
      @NonNull ImageButton deleteReport, @NonNull ErrorViewBinding errorView,
      @NonNull TextView expenseItemCount, @NonNull RecyclerView expenseList,
      @NonNull TextView headerLabel, @NonNull LoadingProgressBarBinding loadingIndicator,
      @NonNull TextView mealCount, @NonNull View reportBackground,
      @NonNull ConstraintLayout reportInfoContainer, @NonNull TextView textView58,
      @NonNull TextView textView61, @NonNull TextView textView63, @NonNull TextView totalPrice,
      @NonNull TextView tripName, @NonNull ImageView tripView, @NonNull View view13,
      @NonNull View view14) {
    this.rootView = rootView;
    this.addReceipt = addReceipt;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.continueToSummary = continueToSummary;
    this.dailyAllowanceContainer = dailyAllowanceContainer;
    this.deleteReport = deleteReport;
    this.errorView = errorView;
    this.expenseItemCount = expenseItemCount;
    this.expenseList = expenseList;
    this.headerLabel = headerLabel;
    this.loadingIndicator = loadingIndicator;
    this.mealCount = mealCount;
    this.reportBackground = reportBackground;
    this.reportInfoContainer = reportInfoContainer;
    this.textView58 = textView58;
    this.textView61 = textView61;
    this.textView63 = textView63;
    this.totalPrice = totalPrice;
    this.tripName = tripName;
    this.tripView = tripView;
    this.view13 = view13;
    this.view14 = view14;
  }

  /**
   * Returns the CoordinatorLayout root with its narrowed type, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent, and so without parent layout params, until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The inflater therefore returns the layout's own root, and a
    // non-null parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_report_details, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView, so callers must
    // pass a parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides the reported id. If add_receipt and view14 are both missing, the
      // error names add_receipt, because the block is left at the first failure.
      id = R.id.add_receipt;
      // findChildViewById returns the view cast to the variable's type. A view with this id but
      // another class throws ClassCastException here instead of reaching the missing-id path.
      FloatingActionButton addReceipt = ViewBindings.findChildViewById(rootView, id);
      if (addReceipt == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.continue_to_summary;
      AppCompatButton continueToSummary = ViewBindings.findChildViewById(rootView, id);
      if (continueToSummary == null) {
        break missingId;
      }

      id = R.id.daily_allowance_container;
      // Found as a plain View and bound only after the null check, so
      // ItemReportDailyAllowanceBinding.bind is never handed null. A missing container is reported
      // under its own id.
      View dailyAllowanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceContainer == null) {
        break missingId;
      }
      ItemReportDailyAllowanceBinding binding_dailyAllowanceContainer = ItemReportDailyAllowanceBinding.bind(dailyAllowanceContainer);

      id = R.id.delete_report;
      ImageButton deleteReport = ViewBindings.findChildViewById(rootView, id);
      if (deleteReport == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error_view null check comes first for the same reason, so ErrorViewBinding.bind only
      // ever sees a found view.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.expense_item_count;
      TextView expenseItemCount = ViewBindings.findChildViewById(rootView, id);
      if (expenseItemCount == null) {
        break missingId;
      }

      id = R.id.expense_list;
      RecyclerView expenseList = ViewBindings.findChildViewById(rootView, id);
      if (expenseList == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves bind at once, and the lookups after it
      // never run.
      LoadingProgressBarBinding binding_loadingIndicator = LoadingProgressBarBinding.bind(loadingIndicator);

      id = R.id.meal_count;
      TextView mealCount = ViewBindings.findChildViewById(rootView, id);
      if (mealCount == null) {
        break missingId;
      }

      id = R.id.report_background;
      View reportBackground = ViewBindings.findChildViewById(rootView, id);
      if (reportBackground == null) {
        break missingId;
      }

      id = R.id.report_info_container;
      // Asked for as a ConstraintLayout, so a report_info_container of any other class fails at
      // this assignment.
      ConstraintLayout reportInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoContainer == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      id = R.id.trip_view;
      ImageView tripView = ViewBindings.findChildViewById(rootView, id);
      if (tripView == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root throws ClassCastException here, after
      // all twenty-two lookups have passed.
      return new FragmentReportDetailsBinding((CoordinatorLayout) rootView, addReceipt, backButton,
          buttonContainer, continueToSummary, binding_dailyAllowanceContainer, deleteReport,
          binding_errorView, expenseItemCount, expenseList, headerLabel, binding_loadingIndicator,
          mealCount, reportBackground, reportInfoContainer, textView58, textView61, textView63,
          totalPrice, tripName, tripView, view13, view14);
    }
    // The id holds whichever lookup failed last. getResourceName gives the full
    // "package:type/entry" form, for example "com.teldano.android:id/view14".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // forced to catch it. The message is the fixed prefix joined with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
