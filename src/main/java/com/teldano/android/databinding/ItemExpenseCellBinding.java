/*
 * Holds the item_expense_cell row views: category, date-and-country and price labels and an
 * expense image. inflate builds the row detached, optionally adds it to a parent and passes it to
 * bind. bind resolves the four ids in order and either constructs the holder or throws naming the
 * first absent id. Every field is final and set only through the private constructor, so a
 * returned binding has all four views present.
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

public final class ItemExpenseCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView dateAndCountryLabel;

  @NonNull
  public final ImageView expenseImage;

  @NonNull
  public final TextView priceLabel;

  private ItemExpenseCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryLabel, @NonNull TextView dateAndCountryLabel,
      @NonNull ImageView expenseImage, @NonNull TextView priceLabel) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.dateAndCountryLabel = dateAndCountryLabel;
    this.expenseImage = expenseImage;
    this.priceLabel = priceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the caller adds getRoot to a
   * container later.
   */
  @NonNull
  public static ItemExpenseCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only contributes layout parameters. Attaching
    // happens below when requested, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseCellBinding bind(@NonNull View rootView) {
    int id;
    // If category_label is found but date_and_country_label is not, the break leaves id at
    // R.id.date_and_country_label and the message reports that one.
    missingId: {
      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.date_and_country_label;
      TextView dateAndCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateAndCountryLabel == null) {
        break missingId;
      }

      id = R.id.expense_image;
      ImageView expenseImage = ViewBindings.findChildViewById(rootView, id);
      if (expenseImage == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a ConstraintLayout.
      return new ItemExpenseCellBinding((ConstraintLayout) rootView, categoryLabel,
          dateAndCountryLabel, expenseImage, priceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
