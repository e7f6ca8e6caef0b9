/*
 * Binds the fragment_details_receipt layout to six typed children and the root. inflate creates
 * the tree and passes it to bind, which finds each child by id and throws at the first one
 * missing. The report_info_container view is wrapped in a nested
 * LayoutReceiptAssignedToReportBinding.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentDetailsReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton createNewExpense;

  @NonNull
  public final ImageView deleteExpense;

  @NonNull
  public final ImageView receiptDetails;

  /**
   * This is a nested binding for the included report layout, not a view. Its children and its
   * getRoot() give access to that layout.
   */
  @NonNull
  public final LayoutReceiptAssignedToReportBinding reportInfoContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Every argument has already been null-checked in bind. The three ImageView parameters sit close
   * together, so the argument order must follow this signature exactly.
   */
  private FragmentDetailsReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull AppCompatButton createNewExpense,
      @NonNull ImageView deleteExpense, @NonNull ImageView receiptDetails,
      @NonNull LayoutReceiptAssignedToReportBinding reportInfoContainer,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.createNewExpense = createNewExpense;
    this.deleteExpense = deleteExpense;
    this.receiptDetails = receiptDetails;
    this.reportInfoContainer = reportInfoContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at this layout's top view, while a non-null parent
    // still supplies layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_details_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast when the binding is constructed.
   */
  @NonNull
  public static FragmentDetailsReceiptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block with id set to the failed lookup's value is the only route to the
    // exception below.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.create_new_expense;
      AppCompatButton createNewExpense = ViewBindings.findChildViewById(rootView, id);
      if (createNewExpense == null) {
        break missingId;
      }

      id = R.id.delete_expense;
      ImageView deleteExpense = ViewBindings.findChildViewById(rootView, id);
      if (deleteExpense == null) {
        break missingId;
      }

      id = R.id.receipt_details;
      ImageView receiptDetails = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetails == null) {
        break missingId;
      }

      id = R.id.report_info_container;
      View reportInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportInfoContainer == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives the included view.
      // Missing children inside it are reported by that binding.
      LayoutReceiptAssignedToReportBinding binding_reportInfoContainer = LayoutReceiptAssignedToReportBinding.bind(reportInfoContainer);

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentDetailsReceiptBinding((ConstraintLayout) rootView, backButton,
          createNewExpense, deleteExpense, receiptDetails, binding_reportInfoContainer, toolbarTitle
          );
    }
    // For example, if toolbarTitle is the only missing view, the lookups for the other five
    // children succeed and this name points at toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
