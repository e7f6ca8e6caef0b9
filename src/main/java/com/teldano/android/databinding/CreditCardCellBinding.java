/*
 * Gives typed access to the views of one credit_card_cell layout, a LinearLayout with three text
 * views and two image views. inflate builds the tree, and bind resolves the five children by ID,
 * throwing on the first one it cannot find. bind is also used by
 * CreditCardDeleteAlertCustomViewBinding to wrap a cell embedded in another layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCardCompany;

  @NonNull
  public final ImageView creditCardLogo;

  @NonNull
  public final TextView creditCardNumber;

  @NonNull
  public final TextView creditCardType;

  /**
   * An ImageView, not a Button. Any click handling has to be set on it by the caller.
   */
  @NonNull
  public final ImageView deleteCreditCardBtn;

  private CreditCardCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCardCompany, @NonNull ImageView creditCardLogo,
      @NonNull TextView creditCardNumber, @NonNull TextView creditCardType,
      @NonNull ImageView deleteCreditCardBtn) {
    this.rootView = rootView;
    this.creditCardCompany = creditCardCompany;
    this.creditCardLogo = creditCardLogo;
    this.creditCardNumber = creditCardNumber;
    this.creditCardType = creditCardType;
    this.deleteCreditCardBtn = deleteCreditCardBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching, if requested, happens on the next lines,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.credit_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first. The first null result breaks out with id naming that view, so
    // later IDs are never checked.
    missingId: {
      id = R.id.credit_card_company;
      TextView creditCardCompany = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCompany == null) {
        break missingId;
      }

      id = R.id.credit_card_logo;
      ImageView creditCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLogo == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      TextView creditCardType = ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.delete_credit_card_btn;
      ImageView deleteCreditCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteCreditCardBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type, after all five
      // children were found.
      return new CreditCardCellBinding((LinearLayout) rootView, creditCardCompany, creditCardLogo,
          creditCardNumber, creditCardType, deleteCreditCardBtn);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
