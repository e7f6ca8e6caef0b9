/*
 * Binds a ConstraintLayout item with a divider, a title TextView and a details TextView, exposing
 * each as a final field. Inflation and binding follow one path: inflate creates the tree,
 * optionally adds it to the parent, then bind looks up the three children in a fixed order and
 * throws on the first one it cannot find.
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

public final class ItemApprovalGenericDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView textDetails;

  private ItemApprovalGenericDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView labelTitle, @NonNull TextView textDetails) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelTitle = labelTitle;
    this.textDetails = textDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalGenericDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalGenericDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // the inflater attaching it; attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.item_approval_generic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalGenericDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The divider is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this cast throws ClassCastException, even though all
      // three children were found.
      return new ItemApprovalGenericDetailsBinding((ConstraintLayout) rootView, divider, labelTitle,
          textDetails);
    }
    // Reached only by a break, so id holds the first lookup that failed, for example label_title
    // when the divider exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
