/*
 * Binds the credit_card_successfully_added layout, a RelativeLayout root with one required
 * AppCompatButton under back_to_settings_btn. inflate builds the tree, and bind finds the button,
 * returning the binding or throwing when the button is missing.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class CreditCardSuccessfullyAddedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton backToSettingsBtn;

  private CreditCardSuccessfullyAddedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton backToSettingsBtn) {
    this.rootView = rootView;
    this.backToSettingsBtn = backToSettingsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardSuccessfullyAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardSuccessfullyAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_successfully_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardSuccessfullyAddedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block only matters when the button is absent. It then skips the
    // constructor, and id still names back_to_settings_btn for the message.
    missingId: {
      id = R.id.back_to_settings_btn;
      AppCompatButton backToSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToSettingsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CreditCardSuccessfullyAddedBinding((RelativeLayout) rootView, backToSettingsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
