/*
 * Wraps the credit_card_active_bottom_side layout, whose root is a CardView, in typed references
 * built by bind. inflate creates the tree and defers to bind, which resolves each child ID in a
 * fixed order and fails on the first one it cannot find. The root itself doubles as the
 * creditCardActiveBottomSide field, so that field and getRoot return the same object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardActiveBottomSideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View black;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final CardView creditCardActiveBottomSide;

  @NonNull
  public final RelativeLayout creditCardBackgroundActiveBottomSide;

  @NonNull
  public final RelativeLayout cvvContainer;

  @NonNull
  public final ImageView frontCardLogo;

  @NonNull
  public final TextView textCvc;

  @NonNull
  public final FrameLayout textCvcContainer;

  private CreditCardActiveBottomSideBinding(@NonNull CardView rootView, @NonNull View black,
      @NonNull CardView creditCardActiveBottomSide,
      @NonNull RelativeLayout creditCardBackgroundActiveBottomSide,
      @NonNull RelativeLayout cvvContainer, @NonNull ImageView frontCardLogo,
      @NonNull TextView textCvc, @NonNull FrameLayout textCvcContainer) {
    this.rootView = rootView;
    this.black = black;
    this.creditCardActiveBottomSide = creditCardActiveBottomSide;
    this.creditCardBackgroundActiveBottomSide = creditCardBackgroundActiveBottomSide;
    this.cvvContainer = cvvContainer;
    this.frontCardLogo = frontCardLogo;
    this.textCvc = textCvc;
    this.textCvcContainer = textCvcContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardActiveBottomSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardActiveBottomSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // the returned view stays the layout root. addView below does the actual attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.credit_card_active_bottom_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardActiveBottomSideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a check breaks out, the message below names
    // exactly the ID that failed.
    missingId: {
      id = R.id.black;
      View black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      // This cast runs after black was found but before the other four lookups. A root that is not
      // a CardView therefore throws ClassCastException even if later children are missing.
      CardView creditCardActiveBottomSide = (CardView) rootView;

      id = R.id.credit_card_background_active_bottom_side;
      RelativeLayout creditCardBackgroundActiveBottomSide = ViewBindings.findChildViewById(rootView, id);
      if (creditCardBackgroundActiveBottomSide == null) {
        break missingId;
      }

      id = R.id.cvv_container;
      RelativeLayout cvvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvvContainer == null) {
        break missingId;
      }

      id = R.id.front_card_logo;
      ImageView frontCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (frontCardLogo == null) {
        break missingId;
      }

      id = R.id.text_cvc;
      TextView textCvc = ViewBindings.findChildViewById(rootView, id);
      if (textCvc == null) {
        break missingId;
      }

      id = R.id.text_cvc_container;
      FrameLayout textCvcContainer = ViewBindings.findChildViewById(rootView, id);
      if (textCvcContainer == null) {
        break missingId;
      }

      return new CreditCardActiveBottomSideBinding((CardView) rootView, black,
          creditCardActiveBottomSide, creditCardBackgroundActiveBottomSide, cvvContainer,
          frontCardLogo, textCvc, textCvcContainer);
    }
    // Reached only by a break. The exception carries the resolved resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
