/*
 * Wraps the credit_card_inactive layout, a CardView root with title and label text views and a
 * Guideline. inflate creates the tree, and bind resolves seven child IDs in order, failing on the
 * first one absent. The creditCardInactive field is the root itself, so it matches getRoot.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardInactiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardHolderTitle;

  @NonNull
  public final TextView cardNumberTitle;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final CardView creditCardInactive;

  @NonNull
  public final TextView expiredDateTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelCardHolder;

  /**
   * Typed AppCompatTextView, so label_card_number must resolve to that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView labelCardNumber;

  @NonNull
  public final TextView labelExpiredDate;

  /**
   * Private, so every instance comes through bind with all seven children already checked for
   * null.
   */
  private CreditCardInactiveBinding(@NonNull CardView rootView,
      @NonNull TextView cardHolderTitle, @NonNull TextView cardNumberTitle,
      @NonNull CardView creditCardInactive, @NonNull TextView expiredDateTitle,
      @NonNull Guideline guideline, @NonNull TextView labelCardHolder,
      @NonNull AppCompatTextView labelCardNumber, @NonNull TextView labelExpiredDate) {
    this.rootView = rootView;
    this.cardHolderTitle = cardHolderTitle;
    this.cardNumberTitle = cardNumberTitle;
    this.creditCardInactive = creditCardInactive;
    this.expiredDateTitle = expiredDateTitle;
    this.guideline = guideline;
    this.labelCardHolder = labelCardHolder;
    this.labelCardNumber = labelCardNumber;
    this.labelExpiredDate = labelExpiredDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand afterward, so bind always receives the
    // layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.credit_card_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardInactiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, and id is reassigned before each one. A break leaves id on the
    // first missing view: for example, R.id.guideline if both guideline and label_card_holder are
    // absent.
    missingId: {
      id = R.id.card_holder_title;
      TextView cardHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.card_number_title;
      TextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      // This cast comes before the last five lookups, so a wrong root type throws
      // ClassCastException before those children are checked.
      CardView creditCardInactive = (CardView) rootView;

      id = R.id.expired_date_title;
      TextView expiredDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_card_holder;
      TextView labelCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (labelCardHolder == null) {
        break missingId;
      }

      id = R.id.label_card_number;
      AppCompatTextView labelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelCardNumber == null) {
        break missingId;
      }

      id = R.id.label_expired_date;
      TextView labelExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (labelExpiredDate == null) {
        break missingId;
      }

      return new CreditCardInactiveBinding((CardView) rootView, cardHolderTitle, cardNumberTitle,
          creditCardInactive, expiredDateTitle, guideline, labelCardHolder, labelCardNumber,
          labelExpiredDate);
    }
    // The numeric ID is resolved to its resource name so the NullPointerException identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
