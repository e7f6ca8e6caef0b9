/*
 * Binds the item_expense_created layout, exposing its text labels, a divider and an image, and
 * exposing the root layout a second time under the name feedbackBottomSheetMenu. The inflate
 * overloads produce the root and pass it to bind. bind looks up five child ids in order and throws
 * naming the first one absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemExpenseCreatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout feedbackBottomSheetMenu;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewExpenseReport;

  private ItemExpenseCreatedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView details,
      @NonNull View divider, @NonNull ConstraintLayout feedbackBottomSheetMenu,
      @NonNull ImageView imageView18, @NonNull TextView title,
      @NonNull TextView viewExpenseReport) {
    this.rootView = rootView;
    this.details = details;
    this.divider = divider;
    this.feedbackBottomSheetMenu = feedbackBottomSheetMenu;
    this.imageView18 = imageView18;
    this.title = title;
    this.viewExpenseReport = viewExpenseReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the parent only supplies layout parameters. The
    // addView below runs only on request and needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseCreatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated and this step can never be the one reported
      // missing. The cast throws ClassCastException if the root is not a ConstraintLayout, before
      // the remaining lookups run.
      ConstraintLayout feedbackBottomSheetMenu = (ConstraintLayout) rootView;

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_expense_report;
      TextView viewExpenseReport = ViewBindings.findChildViewById(rootView, id);
      if (viewExpenseReport == null) {
        break missingId;
      }

      return new ItemExpenseCreatedBinding((ConstraintLayout) rootView, details, divider,
          feedbackBottomSheetMenu, imageView18, title, viewExpenseReport);
    }
    // Reached only through a break. For example, a missing imageView18 produces a message ending
    // in id/imageView18, since id was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
