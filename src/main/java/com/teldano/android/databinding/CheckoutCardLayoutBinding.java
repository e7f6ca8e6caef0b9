/*
 * Holds typed references to the views of the checkout_card_layout resource, so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and hand it to bind,
 * which finds each required child by ID and passes them to the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. All references are final and set at
 * construction, so one instance always points at one view tree.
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

public final class CheckoutCardLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. getRoot returns it, and bind fills it by casting the
   * passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gradientOverlay;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoWhite;

  @NonNull
  public final TextView textViewCardHolder;

  @NonNull
  public final TextView textViewCardHolderWhite;

  @NonNull
  public final TextView textViewCardNumber;

  @NonNull
  public final TextView textViewCardNumberWhite;

  @NonNull
  public final TextView textViewExpiryDate;

  @NonNull
  public final TextView textViewExpiryDateWhite;

  /**
   * Stores each reference as given, with no checks. bind is the only caller and has already
   * rejected nulls.
   */
  private CheckoutCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gradientOverlay, @NonNull ImageView logo,
      @NonNull ImageView logoWhite, @NonNull TextView textViewCardHolder,
      @NonNull TextView textViewCardHolderWhite, @NonNull TextView textViewCardNumber,
      @NonNull TextView textViewCardNumberWhite, @NonNull TextView textViewExpiryDate,
      @NonNull TextView textViewExpiryDateWhite) {
    this.rootView = rootView;
    this.gradientOverlay = gradientOverlay;
    this.logo = logo;
    this.logoWhite = logoWhite;
    this.textViewCardHolder = textViewCardHolder;
    this.textViewCardHolderWhite = textViewCardHolderWhite;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewCardNumberWhite = textViewCardNumberWhite;
    this.textViewExpiryDate = textViewExpiryDate;
    this.textViewExpiryDateWhite = textViewExpiryDateWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root gets no layout params from a parent, and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent then only
    // supplies the root's layout params, and the layout root, not the parent, is what comes back
    // for bind.
    View root = inflater.inflate(R.layout.checkout_card_layout, parent, false);
    // Attaching is done here by hand. parent must be non-null when attachToParent is true, or the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID last tried, so after a break it names the first missing view. For example, if
    // gradient_overlay and logo are present but logo_white is absent, the block exits with id set
    // to R.id.logo_white.
    missingId: {
      id = R.id.gradient_overlay;
      // ViewBindings.findChildViewById searches below rootView, and the lookups run in field
      // order. A null result for any of the nine IDs ends the bind.
      ConstraintLayout gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_white;
      ImageView logoWhite = ViewBindings.findChildViewById(rootView, id);
      if (logoWhite == null) {
        break missingId;
      }

      id = R.id.text_view_card_holder;
      TextView textViewCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardHolder == null) {
        break missingId;
      }

      id = R.id.text_view_card_holder_white;
      TextView textViewCardHolderWhite = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardHolderWhite == null) {
        break missingId;
      }

      id = R.id.text_view_card_number;
      TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumber == null) {
        break missingId;
      }

      id = R.id.text_view_card_number_white;
      TextView textViewCardNumberWhite = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumberWhite == null) {
        break missingId;
      }

      id = R.id.text_view_expiry_date;
      TextView textViewExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_view_expiry_date_white;
      TextView textViewExpiryDateWhite = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiryDateWhite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout. It is
      // reached only after all nine children were found.
      return new CheckoutCardLayoutBinding((ConstraintLayout) rootView, gradientOverlay, logo,
          logoWhite, textViewCardHolder, textViewCardHolderWhite, textViewCardNumber,
          textViewCardNumberWhite, textViewExpiryDate, textViewExpiryDateWhite);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. A
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
