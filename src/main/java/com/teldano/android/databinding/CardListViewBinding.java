/*
 * Binds the card_list_view layout: a FrameLayout root containing a card slider with its indicator,
 * text fields for card details, card status views, add, delete and select controls, and several
 * container layouts. The inflate overloads build the view tree and pass it to bind. bind resolves
 * eighteen child ids one after another, stops at the first that is not found, and throws a
 * NullPointerException with its resource name. The root is cast to FrameLayout only once every
 * child has been found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.teldano.android.R;

public final class CardListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView cardDetailsHeader;

  @NonNull
  public final TextView cardExpires;

  @NonNull
  public final TextView cardHolder;

  @NonNull
  public final TextView cardNumber;

  /**
   * A CardSliderViewPager from the imported card slider library; bind returns it as found, without
   * setting an adapter or linking the indicator.
   */
  @NonNull
  public final CardSliderViewPager cardSlider;

  /**
   * Stored here only as a found view; nothing in this class connects it to cardSlider.
   */
  @NonNull
  public final CardSliderIndicator cardSliderIndicator;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final LinearLayout cardStatusLayout;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final Button deleteCard;

  @NonNull
  public final ScrollView detailsContainer;

  @NonNull
  public final ImageView icDefaultCardCheck;

  /**
   * The view with id linearLayout3 must be a ConstraintLayout, because the lookup result is cast
   * to that type on assignment and a different class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * A plain View, so any view type with id receipts_background passes the lookup.
   */
  @NonNull
  public final View receiptsBackground;

  @NonNull
  public final AppCompatButton selectCard;

  private CardListViewBinding(@NonNull FrameLayout rootView, @NonNull TextView addCard,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView cardDetailsHeader,
      @NonNull TextView cardExpires, @NonNull TextView cardHolder, @NonNull TextView cardNumber,
      @NonNull CardSliderViewPager cardSlider, @NonNull CardSliderIndicator cardSliderIndicator,
      @NonNull TextView cardStatus, @NonNull LinearLayout cardStatusLayout,
      @NonNull TextView cardType, @NonNull ConstraintLayout constraintLayout4,
      @NonNull Button deleteCard, @NonNull ScrollView detailsContainer,
      @NonNull ImageView icDefaultCardCheck, @NonNull ConstraintLayout linearLayout3,
      @NonNull View receiptsBackground, @NonNull AppCompatButton selectCard) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.buttonContainer = buttonContainer;
    this.cardDetailsHeader = cardDetailsHeader;
    this.cardExpires = cardExpires;
    this.cardHolder = cardHolder;
    this.cardNumber = cardNumber;
    this.cardSlider = cardSlider;
    this.cardSliderIndicator = cardSliderIndicator;
    this.cardStatus = cardStatus;
    this.cardStatusLayout = cardStatusLayout;
    this.cardType = cardType;
    this.constraintLayout4 = constraintLayout4;
    this.deleteCard = deleteCard;
    this.detailsContainer = detailsContainer;
    this.icDefaultCardCheck = icDefaultCardCheck;
    this.linearLayout3 = linearLayout3;
    this.receiptsBackground = receiptsBackground;
    this.selectCard = selectCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the result is detached and receives no layout params from a
   * container.
   */
  @NonNull
  public static CardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here; attachToParent true adds the view
    // afterwards through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListViewBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Before each lookup, id is overwritten with the id about to be searched, so a break leaves
      // it on the failed one. For example, with add_card present and button_container absent, the
      // error names button_container.
      id = R.id.add_card;
      TextView addCard = ViewBindings.findChildViewById(rootView, R.id.add_card);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.card_details_header;
      TextView cardDetailsHeader = ViewBindings.findChildViewById(rootView, R.id.card_details_header);
      if (cardDetailsHeader == null) {
        break missingId;
      }

      id = R.id.card_expires;
      TextView cardExpires = ViewBindings.findChildViewById(rootView, R.id.card_expires);
      if (cardExpires == null) {
        break missingId;
      }

      id = R.id.card_holder;
      TextView cardHolder = ViewBindings.findChildViewById(rootView, R.id.card_holder);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, R.id.card_number);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_slider;
      // The found view is cast to CardSliderViewPager at this assignment, so a view of another
      // class with this id throws ClassCastException rather than being reported missing.
      CardSliderViewPager cardSlider = ViewBindings.findChildViewById(rootView, R.id.card_slider);
      if (cardSlider == null) {
        break missingId;
      }

      id = R.id.card_slider_indicator;
      CardSliderIndicator cardSliderIndicator = ViewBindings.findChildViewById(rootView, R.id.card_slider_indicator);
      if (cardSliderIndicator == null) {
        break missingId;
      }

      id = R.id.card_status;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, R.id.card_status);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.card_status_layout;
      LinearLayout cardStatusLayout = ViewBindings.findChildViewById(rootView, R.id.card_status_layout);
      if (cardStatusLayout == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, R.id.card_type);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout4);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.delete_card;
      Button deleteCard = ViewBindings.findChildViewById(rootView, R.id.delete_card);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.details_container;
      ScrollView detailsContainer = ViewBindings.findChildViewById(rootView, R.id.details_container);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.ic_default_card_check;
      ImageView icDefaultCardCheck = ViewBindings.findChildViewById(rootView, R.id.ic_default_card_check);
      if (icDefaultCardCheck == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.receipts_background;
      View receiptsBackground = ViewBindings.findChildViewById(rootView, R.id.receipts_background);
      if (receiptsBackground == null) {
        break missingId;
      }

      // Last check; reaching the constructor means all eighteen children were found.
      id = R.id.select_card;
      AppCompatButton selectCard = ViewBindings.findChildViewById(rootView, R.id.select_card);
      if (selectCard == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type raises ClassCastException.
      return new CardListViewBinding((FrameLayout) rootView, addCard, buttonContainer,
          cardDetailsHeader, cardExpires, cardHolder, cardNumber, cardSlider, cardSliderIndicator,
          cardStatus, cardStatusLayout, cardType, constraintLayout4, deleteCard, detailsContainer,
          icDefaultCardCheck, linearLayout3, receiptsBackground, selectCard);
    }
    // Only reached through a break; getResourceName converts the recorded int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
