/*
 * Holds ready references to the views of the credit_card_type_and_priority layout. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind finds each
 * required child by id in a fixed order and wraps two included sub-layouts in their own binding
 * objects. It then hands everything to the private constructor. A missing child stops the lookups
 * and raises NullPointerException naming the absent id, so an instance is only ever built with
 * every field set.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardTypeAndPriorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cardCvcText;

  @NonNull
  public final EditText cardExpirationDate;

  @NonNull
  public final EditText cardHolderText;

  @NonNull
  public final EditText cardNumberText;

  /**
   * This is the layout root itself, not a child. bind fills it by casting rootView, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Switch defaultSwitch;

  /**
   * Built by passing the view found under final_card_selection to
   * CreditCardActiveFrontSideBinding.bind.
   */
  @NonNull
  public final CreditCardActiveFrontSideBinding finalCardSelection;

  @NonNull
  public final AppCompatButton saveCard;

  /**
   * Built by passing the view found under saveCardLoadingIndicator to
   * LoadingProgressBarBinding.bind.
   */
  @NonNull
  public final LoadingProgressBarBinding saveCardLoadingIndicator;

  @NonNull
  public final CheckBox showPassword;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView5;

  private CreditCardTypeAndPriorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cardCvcText, @NonNull EditText cardExpirationDate,
      @NonNull EditText cardHolderText, @NonNull EditText cardNumberText,
      @NonNull ConstraintLayout container, @NonNull Switch defaultSwitch,
      @NonNull CreditCardActiveFrontSideBinding finalCardSelection,
      @NonNull AppCompatButton saveCard,
      @NonNull LoadingProgressBarBinding saveCardLoadingIndicator,
      @NonNull CheckBox showPassword, @NonNull TextView textView14, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.cardCvcText = cardCvcText;
    this.cardExpirationDate = cardExpirationDate;
    this.cardHolderText = cardHolderText;
    this.cardNumberText = cardNumberText;
    this.container = container;
    this.defaultSwitch = defaultSwitch;
    this.finalCardSelection = finalCardSelection;
    this.saveCard = saveCard;
    this.saveCardLoadingIndicator = saveCardLoadingIndicator;
    this.showPassword = showPassword;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardTypeAndPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a container are applied and the root is left
    // unattached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardTypeAndPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so a given parent only supplies layout params and the
    // returned root stays the inflated layout rather than the parent. Attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.credit_card_type_and_priority, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardTypeAndPriorityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cardCvcText;
      // findChildViewById searches below rootView and yields null when no descendant carries the
      // id. The lookups run in this order, so the first missing id is the one reported.
      EditText cardCvcText = ViewBindings.findChildViewById(rootView, id);
      if (cardCvcText == null) {
        break missingId;
      }

      id = R.id.cardExpirationDate;
      EditText cardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDate == null) {
        break missingId;
      }

      id = R.id.cardHolderText;
      EditText cardHolderText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderText == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      EditText cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches the root's
      // own id. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.defaultSwitch;
      Switch defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.final_card_selection;
      // Found as a plain View because it is stored through its own binding class, built on the
      // next line, rather than directly.
      View finalCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (finalCardSelection == null) {
        break missingId;
      }
      CreditCardActiveFrontSideBinding bindingFinalCardSelection = CreditCardActiveFrontSideBinding.bind(finalCardSelection);

      id = R.id.saveCard;
      AppCompatButton saveCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCard == null) {
        break missingId;
      }

      id = R.id.saveCardLoadingIndicator;
      View saveCardLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (saveCardLoadingIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding bindingSaveCardLoadingIndicator = LoadingProgressBarBinding.bind(saveCardLoadingIndicator);

      id = R.id.showPassword;
      CheckBox showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is passed twice, once as the
      // root and once as container.
      return new CreditCardTypeAndPriorityBinding((ConstraintLayout) rootView, cardCvcText,
          cardExpirationDate, cardHolderText, cardNumberText, container, defaultSwitch,
          bindingFinalCardSelection, saveCard, bindingSaveCardLoadingIndicator, showPassword,
          textView14, textView17, textView18, textView19, textView5);
    }
    // Only a break reaches this. getResourceName turns the int id into a readable name; for
    // example, without a cardHolderText child the message ends in a name of the form
    // package:id/cardHolderText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
