/*
 * Binds a ConstraintLayout item with a label TextView and a text TextView for approvers. inflate
 * builds the tree, adds it to parent only on request, and hands it to bind, which finds both
 * children or throws an exception naming the first missing id.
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

public final class ItemApproversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelApprovers;

  @NonNull
  public final TextView textApprovers;

  private ItemApproversBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelApprovers, @NonNull TextView textApprovers) {
    this.rootView = rootView;
    this.labelApprovers = labelApprovers;
    this.textApprovers = textApprovers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApproversBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root element are not applied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApproversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually rather than by the inflater, so bind receives the inflated root
    // itself in both cases.
    View root = inflater.inflate(R.layout.item_approvers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApproversBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup; on a miss the break leaves it naming that view, for
      // example label_approvers when neither child exists.
      id = R.id.label_approvers;
      TextView labelApprovers = ViewBindings.findChildViewById(rootView, id);
      if (labelApprovers == null) {
        break missingId;
      }

      id = R.id.text_approvers;
      TextView textApprovers = ViewBindings.findChildViewById(rootView, id);
      if (textApprovers == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_approvers does not have a ConstraintLayout
      // root.
      return new ItemApproversBinding((ConstraintLayout) rootView, labelApprovers, textApprovers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
