/*
 * Binds the item_out_of_policy layout, a ConstraintLayout root with two TextViews, into a holder
 * with one field per child. Both inflate overloads funnel into bind, which looks the two ids up in
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ItemOutOfPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOutOfPolicy;

  @NonNull
  public final TextView outOfPolicyText;

  private ItemOutOfPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelOutOfPolicy, @NonNull TextView outOfPolicyText) {
    this.rootView = rootView;
    this.labelOutOfPolicy = labelOutOfPolicy;
    this.outOfPolicyText = outOfPolicyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutOfPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutOfPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_out_of_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutOfPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.label_out_of_policy;
      TextView labelOutOfPolicy = ViewBindings.findChildViewById(rootView, id);
      if (labelOutOfPolicy == null) {
        break missingId;
      }

      id = R.id.out_of_policy_text;
      TextView outOfPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (outOfPolicyText == null) {
        break missingId;
      }

      // The root is cast without a check, so a view whose class is not ConstraintLayout fails here
      // with ClassCastException.
      return new ItemOutOfPolicyBinding((ConstraintLayout) rootView, labelOutOfPolicy,
          outOfPolicyText);
    }
    // If label_out_of_policy is absent the message names it even when out_of_policy_text is
    // missing too, since the first failed lookup ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
