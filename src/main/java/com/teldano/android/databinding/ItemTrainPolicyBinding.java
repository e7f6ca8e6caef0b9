/*
 * Gives typed access to the LinearLayout root of item_train_policy and the one TextView inside it.
 * Both inflate overloads build the layout and pass it to bind. bind finds policy_text_view among
 * the root's children and throws if it is absent, so a returned binding never holds a missing
 * view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemTrainPolicyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policyTextView;

  private ItemTrainPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView policyTextView) {
    this.rootView = rootView;
    this.policyTextView = policyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached by the next step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_train_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainPolicyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // With a single lookup, a missing policy_text_view is the only way to reach the exception
      // below.
      id = R.id.policy_text_view;
      TextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      return new ItemTrainPolicyBinding((LinearLayout) rootView, policyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
