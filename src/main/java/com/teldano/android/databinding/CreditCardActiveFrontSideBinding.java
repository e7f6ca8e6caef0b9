/*
 * Binds the credit_card_active_front_side layout: a CardView root holding logo, title and value
 * text views plus a Guideline. The two inflate overloads inflate the layout and pass the tree to
 * bind. bind checks nine child IDs one by one and builds the instance only when all of them exist.
 * creditCardActiveFrontSide is the root rather than a looked-up child, so it and getRoot refer to
 * the same CardView. Every reference is final, so one binding never switches to another tree.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardActiveFrontSideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottomCardLogo;

  @NonNull
  public final TextView cardHolderTitle;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final CardView creditCardActiveFrontSide;

  @NonNull
  public final ConstraintLayout creditCardBackgroundActiveFrontSide;

  @NonNull
  public final TextView expiredDateTitle;

  /**
   * Guideline is a ConstraintLayout helper view. It is still required, so a layout without it
   * fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textCardHolder;

  /**
   * Declared as AppCompatTextView, so the view under text_card_number must be that type or a
   * subclass. A plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textCardNumber;

  @NonNull
  public final TextView textExpiredDate;

  /**
   * Only bind calls this, and it passes the root twice: once as rootView and once as
   * creditCardActiveFrontSide.
   */
  private CreditCardActiveFrontSideBinding(@NonNull CardView rootView,
      @NonNull ImageView bottomCardLogo, @NonNull TextView cardHolderTitle,
      @NonNull TextView cardNumberTitle, @NonNull CardView creditCardActiveFrontSide,
      @NonNull ConstraintLayout creditCardBackgroundActiveFrontSide,
      @NonNull TextView expiredDateTitle, @NonNull Guideline guideline,
      @NonNull TextView textCardHolder, @NonNull AppCompatTextView textCardNumber,
      @NonNull TextView textExpiredDate) {
    this.rootView = rootView;
    this.bottomCardLogo = bottomCardLogo;
    this.cardHolderTitle = cardHolderTitle;
    this.cardNumberTitle = cardNumberTitle;
    this.creditCardActiveFrontSide = creditCardActiveFrontSide;
    this.creditCardBackgroundActiveFrontSide = creditCardBackgroundActiveFrontSide;
    this.expiredDateTitle = expiredDateTitle;
    this.guideline = guideline;
    this.textCardHolder = textCardHolder;
    this.textCardNumber = textCardNumber;
    this.textExpiredDate = textExpiredDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardActiveFrontSideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached. The caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardActiveFrontSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, which bind needs.
    // The parent argument then only provides layout params.
    View root = inflater.inflate(R.layout.credit_card_active_front_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardActiveFrontSideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block turns each missing view into a break. Because id is set just before each
    // lookup, it names the first absent view. For example, with only guideline missing, id is
    // R.id.guideline when the block exits.
    missingId: {
      id = R.id.bottom_card_logo;
      ImageView bottomCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardLogo == null) {
        break missingId;
      }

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

      // The cast sits mid-sequence: a root that is not a CardView throws ClassCastException here,
      // before the six remaining lookups, rather than the missing-view error.
      CardView creditCardActiveFrontSide = (CardView) rootView;

      id = R.id.credit_card_background_active_front_side;
      ConstraintLayout creditCardBackgroundActiveFrontSide = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBackgroundActiveFrontSide == null) {
        break missingId;
      }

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

      id = R.id.text_card_holder;
      TextView textCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (textCardHolder == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_expired_date;
      TextView textExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredDate == null) {
        break missingId;
      }

      return new CreditCardActiveFrontSideBinding((CardView) rootView, bottomCardLogo,
          cardHolderTitle, cardNumberTitle, creditCardActiveFrontSide,
          creditCardBackgroundActiveFrontSide, expiredDateTitle, guideline, textCardHolder,
          textCardNumber, textExpiredDate);
    }
    // getResourceName expands the integer ID into its package-qualified name, so the
    // NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
