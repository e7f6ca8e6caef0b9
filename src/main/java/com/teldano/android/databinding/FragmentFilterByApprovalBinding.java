/*
 * Binds a filter layout rooted in a ConstraintLayout, exposing a checkbox, three text views and
 * one plain view as final fields. inflate builds the tree and passes it to bind, which looks up
 * each child by id in a fixed order and stops at the first one it cannot find. A successful bind
 * returns an instance holding every view; otherwise it throws NullPointerException naming that id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentFilterByApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox approvalFilter;

  @NonNull
  public final TextView labelApprovers;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView textApprovers;

  @NonNull
  public final View view5;

  private FragmentFilterByApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox approvalFilter, @NonNull TextView labelApprovers,
      @NonNull TextView labelText, @NonNull TextView textApprovers, @NonNull View view5) {
    this.rootView = rootView;
    this.approvalFilter = approvalFilter;
    this.labelApprovers = labelApprovers;
    this.labelText = labelText;
    this.textApprovers = textApprovers;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterByApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterByApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only, and the explicit addView attaches when asked, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_by_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterByApprovalBinding bind(@NonNull View rootView) {
    // id holds the id most recently tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.approval_filter;
      // findChildViewById returns null when no descendant has the id; the generic result is cast
      // to CheckBox here, so a view of another type throws ClassCastException instead.
      CheckBox approvalFilter = ViewBindings.findChildViewById(rootView, id);
      if (approvalFilter == null) {
        break missingId;
      }

      id = R.id.label_approvers;
      TextView labelApprovers = ViewBindings.findChildViewById(rootView, id);
      if (labelApprovers == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.text_approvers;
      TextView textApprovers = ViewBindings.findChildViewById(rootView, id);
      if (textApprovers == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentFilterByApprovalBinding((ConstraintLayout) rootView, approvalFilter,
          labelApprovers, labelText, textApprovers, view5);
    }
    // getResourceName gives the package:type/entry form, e.g. com.teldano.android:id/label_text when
    // label_text is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
