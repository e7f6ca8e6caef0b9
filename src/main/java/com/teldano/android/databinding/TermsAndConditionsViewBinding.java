/*
 * Binds the terms_and_conditions_view layout to typed fields for its root LinearLayout and each
 * required child view. inflate builds the tree, attaches it to a parent on request, and hands it
 * to bind. bind looks up the children by ID in declaration order and stops at the first absent
 * one. Only when all are found does the private constructor store them, so every public field of a
 * returned binding is non-null. A missing child instead raises a NullPointerException that carries
 * the missing view's resource name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class TermsAndConditionsViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with R.id.continue_button must be a LinearLayout or a
   * subclass; bind's assignment throws ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView privacyButton;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPrivacyPolicy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton seeMorePrivacy;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView46;

  /**
   * Typed as plain View, so any kind of view with R.id.view8 satisfies the lookup.
   */
  @NonNull
  public final View view8;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private TermsAndConditionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout continueButton, @NonNull ImageView imageView16,
      @NonNull ImageView privacyButton, @NonNull LinearLayout privacyContainer,
      @NonNull TextView privacyContent, @NonNull TextView privacyText,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPrivacyPolicy,
      @NonNull ScrollView scrollView, @NonNull AppCompatButton seeMorePrivacy,
      @NonNull TextView textView30, @NonNull TextView textView46, @NonNull View view8) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imageView16 = imageView16;
    this.privacyButton = privacyButton;
    this.privacyContainer = privacyContainer;
    this.privacyContent = privacyContent;
    this.privacyText = privacyText;
    this.progressBar = progressBar;
    this.progressBarPrivacyPolicy = progressBarPrivacyPolicy;
    this.scrollView = scrollView;
    this.seeMorePrivacy = seeMorePrivacy;
    this.textView30 = textView30;
    this.textView46 = textView46;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but without attaching, so the root passed to bind
    // is the layout's own LinearLayout either way.
    View root = inflater.inflate(R.layout.terms_and_conditions_view, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break skips the return below, with id holding the failed ID. For example, if
    // continue_button and imageView16 are found but privacy_button is not, id equals
    // R.id.privacy_button and the remaining ten lookups never run.
    missingId: {
      id = R.id.continue_button;
      LinearLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      ImageView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_privacy_policy;
      ProgressBar progressBarPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_more_privacy;
      AppCompatButton seeMorePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (seeMorePrivacy == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // The final check; getting past it means all thirteen children exist.
      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though every child was
      // found.
      return new TermsAndConditionsViewBinding((LinearLayout) rootView, continueButton, imageView16,
          privacyButton, privacyContainer, privacyContent, privacyText, progressBar,
          progressBarPrivacyPolicy, scrollView, seeMorePrivacy, textView30, textView46, view8);
    }
    // getResourceName turns the ID into its full resource name for the message; an ID the
    // resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
