/*
 * Binds the newsletter_view layout: a ConstraintLayout root holding a header, body text, two
 * icons, and two TextViews for confirming or cancelling consent. inflate creates the hierarchy and
 * passes it to bind. bind resolves all six views in field order and throws a NullPointerException
 * naming the first one it cannot find, so no partial binding is ever returned.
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

public final class NewsletterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelNewsletterConsent;

  @NonNull
  public final TextView confirmNewsletterConsent;

  @NonNull
  public final TextView newsletterHeader;

  @NonNull
  public final ImageView newsletterIcon;

  @NonNull
  public final ImageView newsletterIconSuccess;

  @NonNull
  public final TextView newsletterText;

  private NewsletterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelNewsletterConsent, @NonNull TextView confirmNewsletterConsent,
      @NonNull TextView newsletterHeader, @NonNull ImageView newsletterIcon,
      @NonNull ImageView newsletterIconSuccess, @NonNull TextView newsletterText) {
    this.rootView = rootView;
    this.cancelNewsletterConsent = cancelNewsletterConsent;
    this.confirmNewsletterConsent = confirmNewsletterConsent;
    this.newsletterHeader = newsletterHeader;
    this.newsletterIcon = newsletterIcon;
    this.newsletterIconSuccess = newsletterIconSuccess;
    this.newsletterText = newsletterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsletterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsletterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout, since bind casts it unconditionally once all
    // lookups succeed.
    View root = inflater.inflate(R.layout.newsletter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsletterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the failure path after the block can recover
    // which view was missing. id is not read after a successful return.
    missingId: {
      id = R.id.cancel_newsletter_consent;
      TextView cancelNewsletterConsent = ViewBindings.findChildViewById(rootView, id);
      if (cancelNewsletterConsent == null) {
        break missingId;
      }

      id = R.id.confirm_newsletter_consent;
      TextView confirmNewsletterConsent = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewsletterConsent == null) {
        break missingId;
      }

      id = R.id.newsletter_header;
      TextView newsletterHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsletterHeader == null) {
        break missingId;
      }

      id = R.id.newsletter_icon;
      ImageView newsletterIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsletterIcon == null) {
        break missingId;
      }

      // newsletter_icon_success is a separate id from newsletter_icon and both must be present. A
      // layout with only the first still ends in the missing-view exception.
      id = R.id.newsletter_icon_success;
      ImageView newsletterIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (newsletterIconSuccess == null) {
        break missingId;
      }

      id = R.id.newsletter_text;
      TextView newsletterText = ViewBindings.findChildViewById(rootView, id);
      if (newsletterText == null) {
        break missingId;
      }

      return new NewsletterViewBinding((ConstraintLayout) rootView, cancelNewsletterConsent,
          confirmNewsletterConsent, newsletterHeader, newsletterIcon, newsletterIconSuccess,
          newsletterText);
    }
    // Example: a layout lacking newsletter_text passes the first five checks and breaks at the
    // sixth, so the message reports the newsletter_text entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
