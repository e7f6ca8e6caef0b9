/*
 * Binds the credit_card_delete_alert_custom_view layout, a LinearLayout whose only required child
 * is an embedded credit card cell. bind finds that child by ID and wraps it with
 * CreditCardCellBinding.bind, so the nested binding's own checks also run here.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardDeleteAlertCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its getRoot() is the child found under credit_card_cell.
   */
  @NonNull
  public final CreditCardCellBinding creditCardCell;

  private CreditCardDeleteAlertCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull CreditCardCellBinding creditCardCell) {
    this.rootView = rootView;
    this.creditCardCell = creditCardCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardDeleteAlertCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardDeleteAlertCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_delete_alert_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardDeleteAlertCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.credit_card_cell;
      View creditCardCell = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCell == null) {
        break missingId;
      }
      // If any view inside the cell is missing, the nested bind throws its own
      // NullPointerException. That exception passes straight through without reaching the error
      // path below.
      CreditCardCellBinding binding_creditCardCell = CreditCardCellBinding.bind(creditCardCell);

      return new CreditCardDeleteAlertCustomViewBinding((LinearLayout) rootView,
          binding_creditCardCell);
    }
    // Only reached when the credit_card_cell view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
