/*
 * Binds the item_expense_in_report row: several text views, an expense type image, and the root
 * again as expenseItemContainer. inflate creates the row detached, attaches it only when asked and
 * hands it to bind. bind resolves six child ids in a fixed order, reuses the root for the
 * container and throws naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemExpenseInReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editExpense;

  @NonNull
  public final TextView expenseDetails;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot, so a change made through one is
   * seen through the other.
   */
  @NonNull
  public final ConstraintLayout expenseItemContainer;

  @NonNull
  public final ImageView expenseType;

  @NonNull
  public final TextView expenseTypeLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  private ItemExpenseInReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editExpense, @NonNull TextView expenseDetails,
      @NonNull ConstraintLayout expenseItemContainer, @NonNull ImageView expenseType,
      @NonNull TextView expenseTypeLabel, @NonNull TextView price, @NonNull TextView status) {
    this.rootView = rootView;
    this.editExpense = editExpense;
    this.expenseDetails = expenseDetails;
    this.expenseItemContainer = expenseItemContainer;
    this.expenseType = expenseType;
    this.expenseTypeLabel = expenseTypeLabel;
    this.price = price;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach; the caller places getRoot into a container afterwards.
   */
  @NonNull
  public static ItemExpenseInReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseInReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout parameters. addView
    // below runs only when requested, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_in_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseInReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_expense;
      TextView editExpense = ViewBindings.findChildViewById(rootView, id);
      if (editExpense == null) {
        break missingId;
      }

      id = R.id.expense_details;
      TextView expenseDetails = ViewBindings.findChildViewById(rootView, id);
      if (expenseDetails == null) {
        break missingId;
      }

      // Taken from the cast root with no lookup. id still holds expense_details here, but that
      // lookup has already succeeded, and the next step overwrites id before any further check.
      ConstraintLayout expenseItemContainer = (ConstraintLayout) rootView;

      id = R.id.expense_type;
      ImageView expenseType = ViewBindings.findChildViewById(rootView, id);
      if (expenseType == null) {
        break missingId;
      }

      id = R.id.expense_type_label;
      TextView expenseTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypeLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts apply to the same object, so they succeed
      // or fail together.
      return new ItemExpenseInReportBinding((ConstraintLayout) rootView, editExpense,
          expenseDetails, expenseItemContainer, expenseType, expenseTypeLabel, price, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
