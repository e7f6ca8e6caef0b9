/*
 * Binds the approval-selection layout to final fields: a RelativeLayout root holding an error
 * text, a RecyclerView list and a SwipeRefreshLayout. inflate builds
 * R.layout.fragment_approval_selection and optionally attaches it. bind finds the three children
 * by ID, in the order approval_error, approval_list, approval_refresh, and throws a
 * NullPointerException naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentApprovalSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approvalError;

  @NonNull
  public final RecyclerView approvalList;

  @NonNull
  public final SwipeRefreshLayout approvalRefresh;

  private FragmentApprovalSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approvalError, @NonNull RecyclerView approvalList,
      @NonNull SwipeRefreshLayout approvalRefresh) {
    this.rootView = rootView;
    this.approvalError = approvalError;
    this.approvalList = approvalList;
    this.approvalRefresh = approvalRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root LayoutParams for that parent. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_approval_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // For example, if approval_list is absent, id holds R.id.approval_list when the break leaves
    // the block, and approval_refresh is never searched.
    missingId: {
      id = R.id.approval_error;
      TextView approvalError = ViewBindings.findChildViewById(rootView, id);
      if (approvalError == null) {
        break missingId;
      }

      id = R.id.approval_list;
      RecyclerView approvalList = ViewBindings.findChildViewById(rootView, id);
      if (approvalList == null) {
        break missingId;
      }

      id = R.id.approval_refresh;
      SwipeRefreshLayout approvalRefresh = ViewBindings.findChildViewById(rootView, id);
      if (approvalRefresh == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root view is not a RelativeLayout.
      return new FragmentApprovalSelectionBinding((RelativeLayout) rootView, approvalError,
          approvalList, approvalRefresh);
    }
    // Reached only through a break, after id was set to the ID of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
