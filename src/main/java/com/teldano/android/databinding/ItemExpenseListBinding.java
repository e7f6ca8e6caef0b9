/*
 * Binds the item_expense_list card: a LinearLayout named container plus total label and total
 * amount text views. inflate creates the card detached, optionally adds it to a parent and passes
 * it to bind. bind checks container, total_amount and total_label in that order and throws naming
 * the first one absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemExpenseListBinding implements ViewBinding {
  /**
   * getRoot returns this card typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalLabel;

  private ItemExpenseListBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
      @NonNull TextView totalAmount, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.container = container;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the parent only supplies layout parameters. Attaching is
    // done below on request, and it needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException. The three child
      // lookups above have already succeeded by then.
      return new ItemExpenseListBinding((CardView) rootView, container, totalAmount, totalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
