/*
 * Binds layout_checkout_payment_method, a LinearLayout root holding labels, edit fields and plain
 * divider views for the card holder, card number, card type and cvc, plus a change-card text and
 * an info label. bind resolves fourteen children by id in a fixed order and throws on the first
 * one it cannot find. It then takes paymentContainer from the root itself. The private constructor
 * stores every reference, so each returned instance carries non-null views from the single root it
 * was bound from.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutCheckoutPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Dividers are typed as plain View, so only View methods, such as changing visibility, are
   * available without a cast.
   */
  @NonNull
  public final View cardHolderDivider;

  @NonNull
  public final TextView cardHolderLabel;

  /**
   * The entered text is read through this EditText. The binding keeps no copy of the value.
   */
  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final View cardNumberDivider;

  @NonNull
  public final TextView cardNumberLabel;

  @NonNull
  public final EditText cardType;

  @NonNull
  public final View cardTypeDivider;

  @NonNull
  public final TextView cardTypeLabel;

  @NonNull
  public final TextView changeCardBtn;

  @NonNull
  public final EditText cvc;

  @NonNull
  public final View cvcDivider;

  @NonNull
  public final TextView cvcHeader;

  @NonNull
  public final TextView infoLabel;

  /**
   * paymentContainer is the same object as rootView, exposed under its own name alongside getRoot.
   */
  @NonNull
  public final LinearLayout paymentContainer;

  /**
   * Parameters follow the order in which bind finds the views. Several share a type, so swapping
   * two same-typed arguments would still compile and cross-wire the fields.
   */
  private LayoutCheckoutPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull View cardHolderDivider, @NonNull TextView cardHolderLabel,
      @NonNull EditText cardHolderName, @NonNull EditText cardNumber,
      @NonNull View cardNumberDivider, @NonNull TextView cardNumberLabel,
      @NonNull EditText cardType, @NonNull View cardTypeDivider, @NonNull TextView cardTypeLabel,
      @NonNull TextView changeCardBtn, @NonNull EditText cvc, @NonNull View cvcDivider,
      @NonNull TextView cvcHeader, @NonNull TextView infoLabel,
      @NonNull LinearLayout paymentContainer) {
    this.rootView = rootView;
    this.cardHolderDivider = cardHolderDivider;
    this.cardHolderLabel = cardHolderLabel;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardNumberDivider = cardNumberDivider;
    this.cardNumberLabel = cardNumberLabel;
    this.cardType = cardType;
    this.cardTypeDivider = cardTypeDivider;
    this.cardTypeLabel = cardTypeLabel;
    this.changeCardBtn = changeCardBtn;
    this.cvc = cvc;
    this.cvcDivider = cvcDivider;
    this.cvcHeader = cvcHeader;
    this.infoLabel = infoLabel;
    this.paymentContainer = paymentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root lacks container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_checkout_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutPaymentMethodBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The fourteen lookups stop at the first missing view. With both card_number and cvc absent,
    // only card_number is reported, and the views after it are never searched.
    missingId: {
      id = R.id.card_holder_divider;
      View cardHolderDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderDivider == null) {
        break missingId;
      }

      id = R.id.card_holder_label;
      TextView cardHolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderLabel == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      EditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_divider;
      View cardNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberDivider == null) {
        break missingId;
      }

      id = R.id.card_number_label;
      TextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.card_type;
      EditText cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_type_divider;
      View cardTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeDivider == null) {
        break missingId;
      }

      id = R.id.card_type_label;
      TextView cardTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeLabel == null) {
        break missingId;
      }

      id = R.id.change_card_btn;
      TextView changeCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeCardBtn == null) {
        break missingId;
      }

      id = R.id.cvc;
      EditText cvc = ViewBindings.findChildViewById(rootView, id);
      if (cvc == null) {
        break missingId;
      }

      id = R.id.cvcDivider;
      View cvcDivider = ViewBindings.findChildViewById(rootView, id);
      if (cvcDivider == null) {
        break missingId;
      }

      id = R.id.cvcHeader;
      TextView cvcHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvcHeader == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is used directly for
      // paymentContainer instead of being looked up.
      LinearLayout paymentContainer = (LinearLayout) rootView;

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new LayoutCheckoutPaymentMethodBinding((LinearLayout) rootView, cardHolderDivider,
          cardHolderLabel, cardHolderName, cardNumber, cardNumberDivider, cardNumberLabel, cardType,
          cardTypeDivider, cardTypeLabel, changeCardBtn, cvc, cvcDivider, cvcHeader, infoLabel,
          paymentContainer);
    }
    // getResourceName gives a full name, for example "com.teldano.android:id/cvcHeader", and the
    // message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before the constructor runs, so a partly filled binding never
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
