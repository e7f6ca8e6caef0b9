/*
 * Binds the views of the activity_add_card layout to typed fields, so callers reach the inputs,
 * switches, buttons and toolbar title without their own lookups. inflate builds the layout and
 * hands its root to bind; bind can also be called on a root that was inflated elsewhere. Two
 * fields are not plain views but nested bindings. The views found for the loading indicator and
 * the card view are passed to the bind methods of LoadingProgressBarBinding and
 * CheckoutCardLayoutBinding, and those results are stored. Each field is assigned once in the
 * constructor, and a lookup that finds nothing ends binding with an exception naming the missing
 * id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton addCard;

  /**
   * Built from the view found under add_card_loading_indicator. The children of that view are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LoadingProgressBarBinding addCardLoadingIndicator;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputLayout cardExpiry;

  @NonNull
  public final TextInputEditText cardExpiryInput;

  @NonNull
  public final TextInputLayout cardHolder;

  @NonNull
  public final TextInputEditText cardHolderInput;

  @NonNull
  public final TextInputLayout cardNumber;

  @NonNull
  public final TextInputEditText cardNumberInput;

  /**
   * Built from the view found under card_view. Like the loading indicator, its own children are
   * reached through this nested binding.
   */
  @NonNull
  public final CheckoutCardLayoutBinding cardView;

  @NonNull
  public final Switch isDefaultCardSwitch;

  @NonNull
  public final LinearLayout makeDefaultCardContainer;

  @NonNull
  public final Switch saveSwitch;

  @NonNull
  public final LinearLayout temporaryContainer;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, and only after every required view, including both
   * nested ones, has been found.
   */
  private ActivityAddCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addCard,
      @NonNull LoadingProgressBarBinding addCardLoadingIndicator, @NonNull ImageView backButton,
      @NonNull TextInputLayout cardExpiry, @NonNull TextInputEditText cardExpiryInput,
      @NonNull TextInputLayout cardHolder, @NonNull TextInputEditText cardHolderInput,
      @NonNull TextInputLayout cardNumber, @NonNull TextInputEditText cardNumberInput,
      @NonNull CheckoutCardLayoutBinding cardView, @NonNull Switch isDefaultCardSwitch,
      @NonNull LinearLayout makeDefaultCardContainer, @NonNull Switch saveSwitch,
      @NonNull LinearLayout temporaryContainer, @NonNull TextView textView5,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.addCardLoadingIndicator = addCardLoadingIndicator;
    this.backButton = backButton;
    this.cardExpiry = cardExpiry;
    this.cardExpiryInput = cardExpiryInput;
    this.cardHolder = cardHolder;
    this.cardHolderInput = cardHolderInput;
    this.cardNumber = cardNumber;
    this.cardNumberInput = cardNumberInput;
    this.cardView = cardView;
    this.isDefaultCardSwitch = isDefaultCardSwitch;
    this.makeDefaultCardContainer = makeDefaultCardContainer;
    this.saveSwitch = saveSwitch;
    this.temporaryContainer = temporaryContainer;
    this.textView5 = textView5;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent; passing
    // the parent still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was missing.
    int id;
    // Views are checked in a fixed order, and the first missing one breaks out. Only that id is
    // reported, even if later views are also absent.
    missingId: {
      id = R.id.add_card;
      AppCompatButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.add_card_loading_indicator;
      // Kept as a plain View because only the nested binding built from it is stored. The null
      // check runs first, so the nested bind is never handed null.
      View addCardLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (addCardLoadingIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding binding_addCardLoadingIndicator = LoadingProgressBarBinding.bind(addCardLoadingIndicator);

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_expiry;
      TextInputLayout cardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.card_expiry_input;
      TextInputEditText cardExpiryInput = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryInput == null) {
        break missingId;
      }

      id = R.id.card_holder;
      TextInputLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.card_holder_input;
      TextInputEditText cardHolderInput = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderInput == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextInputLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      TextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.card_view;
      // Handled like the loading indicator: it is checked for null first, then wrapped by
      // CheckoutCardLayoutBinding.bind.
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      CheckoutCardLayoutBinding binding_cardView = CheckoutCardLayoutBinding.bind(cardView);

      id = R.id.isDefaultCardSwitch;
      Switch isDefaultCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultCardSwitch == null) {
        break missingId;
      }

      id = R.id.make_default_card_container;
      LinearLayout makeDefaultCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultCardContainer == null) {
        break missingId;
      }

      id = R.id.save_switch;
      Switch saveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveSwitch == null) {
        break missingId;
      }

      id = R.id.temporary_container;
      LinearLayout temporaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (temporaryContainer == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException only after every lookup has succeeded.
      return new ActivityAddCardBinding((LinearLayout) rootView, addCard, binding_addCardLoadingIndicator,
          backButton, cardExpiry, cardExpiryInput, cardHolder, cardHolderInput, cardNumber,
          cardNumberInput, binding_cardView, isDefaultCardSwitch, makeDefaultCardContainer,
          saveSwitch, temporaryContainer, textView5, toolbarTitle);
    }
    // Converts the numeric id into its resource name, so the exception message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
