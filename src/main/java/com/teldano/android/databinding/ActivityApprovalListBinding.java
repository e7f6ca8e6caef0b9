/*
 * Binds the activity_approval_list layout and exposes its views as final fields on one object: a
 * view pager, back, pending and history buttons, their underlines, a label and two dividers.
 * inflate turns the layout resource into views and delegates to bind. bind finds each of the nine
 * child views by ID and only then creates the object through the private constructor. A layout
 * that lacks any of them yields a NullPointerException instead of a partly filled binding.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.teldano.android.R;

public final class ActivityApprovalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager approvalPager;

  @NonNull
  public final AppCompatButton back;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton historyButton;

  @NonNull
  public final View historyUnderline;

  @NonNull
  public final TextView labelApproval;

  @NonNull
  public final AppCompatButton pendingButton;

  @NonNull
  public final View pendingUnderline;

  @NonNull
  public final View secondDivider;

  /**
   * Private, so every instance comes from bind after all nine views were found non-null; the
   * fields are final and keep those references for the life of the binding.
   */
  private ActivityApprovalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager approvalPager, @NonNull AppCompatButton back, @NonNull View divider,
      @NonNull AppCompatButton historyButton, @NonNull View historyUnderline,
      @NonNull TextView labelApproval, @NonNull AppCompatButton pendingButton,
      @NonNull View pendingUnderline, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.approvalPager = approvalPager;
    this.back = back;
    this.divider = divider;
    this.historyButton = historyButton;
    this.historyUnderline = historyUnderline;
    this.labelApproval = labelApproval;
    this.pendingButton = pendingButton;
    this.pendingUnderline = pendingUnderline;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and is left unattached for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_approval_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalListBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if back is found but the divider view is absent, id is R.id.divider when the
    // break runs. The message below then names divider, and the history, label, pending and
    // second-divider lookups are never made.
    missingId: {
      id = R.id.approval_pager;
      ViewPager approvalPager = ViewBindings.findChildViewById(rootView, id);
      if (approvalPager == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.history_underline;
      View historyUnderline = ViewBindings.findChildViewById(rootView, id);
      if (historyUnderline == null) {
        break missingId;
      }

      id = R.id.label_approval;
      TextView labelApproval = ViewBindings.findChildViewById(rootView, id);
      if (labelApproval == null) {
        break missingId;
      }

      id = R.id.pending_button;
      AppCompatButton pendingButton = ViewBindings.findChildViewById(rootView, id);
      if (pendingButton == null) {
        break missingId;
      }

      id = R.id.pending_underline;
      View pendingUnderline = ViewBindings.findChildViewById(rootView, id);
      if (pendingUnderline == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityApprovalListBinding((ConstraintLayout) rootView, approvalPager, back,
          divider, historyButton, historyUnderline, labelApproval, pendingButton, pendingUnderline,
          secondDivider);
    }
    // Resources.getResourceName gives the package-qualified name of the ID held in id; it is
    // looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
