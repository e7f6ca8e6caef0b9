/*
 * Holds the views of the item_out_of_policy_container layout, a ConstraintLayout with an arrow
 * ImageView, a title TextView and a LinearLayout. It shares the title and container ids with the
 * approval variant but has icArrowExpandBooking where that one has a divider. Construction always
 * goes through bind, which checks the three ids in order and throws a NullPointerException naming
 * the first missing one. The binding wires no click or expand behaviour; callers attach that to
 * the exposed views.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemOutOfPolicyContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found here; rotating it or reacting to taps is left to the code that uses the binding.
   */
  @NonNull
  public final ImageView icArrowExpandBooking;

  @NonNull
  public final TextView labelOutOfPolicyTitle;

  @NonNull
  public final LinearLayout outOfPolicyContainer;

  private ItemOutOfPolicyContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icArrowExpandBooking, @NonNull TextView labelOutOfPolicyTitle,
      @NonNull LinearLayout outOfPolicyContainer) {
    this.rootView = rootView;
    this.icArrowExpandBooking = icArrowExpandBooking;
    this.labelOutOfPolicyTitle = labelOutOfPolicyTitle;
    this.outOfPolicyContainer = outOfPolicyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutOfPolicyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutOfPolicyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root still receives parent's layout params; when
    // attachToParent is true, parent must not be null because addView is called on it next.
    View root = inflater.inflate(R.layout.item_out_of_policy_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutOfPolicyContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_arrow_expand_booking;
      ImageView icArrowExpandBooking = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandBooking == null) {
        break missingId;
      }

      id = R.id.label_out_of_policy_title;
      TextView labelOutOfPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOutOfPolicyTitle == null) {
        break missingId;
      }

      id = R.id.out_of_policy_container;
      LinearLayout outOfPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (outOfPolicyContainer == null) {
        break missingId;
      }

      // Reached only with all three views found; the unchecked cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemOutOfPolicyContainerBinding((ConstraintLayout) rootView, icArrowExpandBooking,
          labelOutOfPolicyTitle, outOfPolicyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
