/*
 * Binds the item_approval_comment layout, keeping the root ConstraintLayout and four required
 * TextView children found by ID. Callers inflate it with or without a parent, or hand an inflated
 * root to bind. bind checks the four IDs in order and builds the instance through the private
 * constructor only when none is missing.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemApprovalCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelUserName;

  @NonNull
  public final TextView labelUserNameApproval;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentApproval;

  private ItemApprovalCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelUserName, @NonNull TextView labelUserNameApproval,
      @NonNull TextView textComment, @NonNull TextView textCommentApproval) {
    this.rootView = rootView;
    this.labelUserName = labelUserName;
    this.labelUserNameApproval = labelUserNameApproval;
    this.textComment = textComment;
    this.textCommentApproval = textCommentApproval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always
    // receives the layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_approval_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalCommentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // All four children are TextViews. One found under its ID but of another class throws
      // ClassCastException on assignment, not the missing-view error.
      id = R.id.label_user_name;
      TextView labelUserName = ViewBindings.findChildViewById(rootView, id);
      if (labelUserName == null) {
        break missingId;
      }

      id = R.id.label_user_name_approval;
      TextView labelUserNameApproval = ViewBindings.findChildViewById(rootView, id);
      if (labelUserNameApproval == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      // Checked last: if the first three are found and text_comment_approval is not, the message
      // names id/text_comment_approval.
      id = R.id.text_comment_approval;
      TextView textCommentApproval = ViewBindings.findChildViewById(rootView, id);
      if (textCommentApproval == null) {
        break missingId;
      }

      return new ItemApprovalCommentBinding((ConstraintLayout) rootView, labelUserName,
          labelUserNameApproval, textComment, textCommentApproval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
