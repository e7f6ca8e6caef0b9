/*
 * Binds a ConstraintLayout item showing who sent a request and when, with a label TextView and a
 * value TextView for each. inflate creates the tree and defers to bind, which looks up the four
 * TextViews in a fixed order and builds the binding only when all four exist.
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

public final class ItemApprovalRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two label fields and the two text fields are separate TextViews, each with its own id in
   * the layout.
   */
  @NonNull
  public final TextView labelRequestSent;

  @NonNull
  public final TextView labelRequestedBy;

  @NonNull
  public final TextView textRequestSent;

  @NonNull
  public final TextView textRequestedBy;

  private ItemApprovalRequestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelRequestSent, @NonNull TextView labelRequestedBy,
      @NonNull TextView textRequestSent, @NonNull TextView textRequestedBy) {
    this.rootView = rootView;
    this.labelRequestSent = labelRequestSent;
    this.labelRequestedBy = labelRequestedBy;
    this.textRequestSent = textRequestSent;
    this.textRequestedBy = textRequestedBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only in the branch below; this keeps layout
    // params from parent while bind receives the root itself.
    View root = inflater.inflate(R.layout.item_approval_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalRequestDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is label_request_sent, label_requested_by, text_request_sent,
      // text_requested_by; if the last two are both missing, the exception names
      // text_request_sent.
      id = R.id.label_request_sent;
      TextView labelRequestSent = ViewBindings.findChildViewById(rootView, id);
      if (labelRequestSent == null) {
        break missingId;
      }

      id = R.id.label_requested_by;
      TextView labelRequestedBy = ViewBindings.findChildViewById(rootView, id);
      if (labelRequestedBy == null) {
        break missingId;
      }

      id = R.id.text_request_sent;
      TextView textRequestSent = ViewBindings.findChildViewById(rootView, id);
      if (textRequestSent == null) {
        break missingId;
      }

      id = R.id.text_requested_by;
      TextView textRequestedBy = ViewBindings.findChildViewById(rootView, id);
      if (textRequestedBy == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
      // element is a different class.
      return new ItemApprovalRequestDetailsBinding((ConstraintLayout) rootView, labelRequestSent,
          labelRequestedBy, textRequestSent, textRequestedBy);
    }
    // Only breaks out of the labeled block reach this line; a successful bind returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
