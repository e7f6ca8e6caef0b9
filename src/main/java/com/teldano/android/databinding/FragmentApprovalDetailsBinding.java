/*
 * Binds the approval-details layout to typed final fields: its list, approve and decline buttons,
 * refresh container and status texts. inflate builds R.layout.fragment_approval_details, may
 * attach it to a parent, then passes the root to bind. bind resolves nine children by ID in a
 * fixed order. The first ID that finds no view ends the search, and bind throws a
 * NullPointerException naming that resource. Otherwise the private constructor stores the children
 * with the ConstraintLayout root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentApprovalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView approvalDetails;

  @NonNull
  public final AppCompatButton approve;

  @NonNull
  public final TextView backToApprovalList;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton decline;

  @NonNull
  public final SwipeRefreshLayout detailsApprovalRefreshLayout;

  @NonNull
  public final TextView errorLoadingApproval;

  @NonNull
  public final TextView textStatus;

  /**
   * Typed as a plain View, so bind accepts a view of any class under the view2 ID.
   */
  @NonNull
  public final View view2;

  /**
   * Private, and reached only from bind after every argument has been found non-null.
   */
  private FragmentApprovalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView approvalDetails, @NonNull AppCompatButton approve,
      @NonNull TextView backToApprovalList, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton decline,
      @NonNull SwipeRefreshLayout detailsApprovalRefreshLayout,
      @NonNull TextView errorLoadingApproval, @NonNull TextView textStatus, @NonNull View view2) {
    this.rootView = rootView;
    this.approvalDetails = approvalDetails;
    this.approve = approve;
    this.backToApprovalList = backToApprovalList;
    this.bottomContainer = bottomContainer;
    this.decline = decline;
    this.detailsApprovalRefreshLayout = detailsApprovalRefreshLayout;
    this.errorLoadingApproval = errorLoadingApproval;
    this.textStatus = textStatus;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is left unattached and, with no parent, gets
   * no LayoutParams from its layout attributes.
   */
  @NonNull
  public static FragmentApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_approval_details, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing, only
    // the first in this order is reported. For example, if both decline and text_status are
    // absent, the error names decline because it is checked first.
    missingId: {
      id = R.id.approval_details;
      RecyclerView approvalDetails = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetails == null) {
        break missingId;
      }

      id = R.id.approve;
      AppCompatButton approve = ViewBindings.findChildViewById(rootView, id);
      if (approve == null) {
        break missingId;
      }

      id = R.id.back_to_approval_list;
      TextView backToApprovalList = ViewBindings.findChildViewById(rootView, id);
      if (backToApprovalList == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.decline;
      AppCompatButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.details_approval_refresh_layout;
      SwipeRefreshLayout detailsApprovalRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsApprovalRefreshLayout == null) {
        break missingId;
      }

      id = R.id.error_loading_approval;
      TextView errorLoadingApproval = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingApproval == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the inflated layout's top element is not
      // a ConstraintLayout.
      return new FragmentApprovalDetailsBinding((ConstraintLayout) rootView, approvalDetails,
          approve, backToApprovalList, bottomContainer, decline, detailsApprovalRefreshLayout,
          errorLoadingApproval, textStatus, view2);
    }
    // Runs only after a break, so id here is always one of the nine IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
