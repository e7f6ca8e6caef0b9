/*
 * Binds the error_view_portrait layout, a ConstraintLayout root holding a warning image with title
 * and subtitle text views. inflate builds the tree and hands its root to bind. bind looks up the
 * image, subtitle and title in that order and builds the binding only when all three are present.
 * Otherwise it throws NullPointerException naming the first missing id.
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

public final class ErrorViewPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView warningImageView;

  @NonNull
  public final TextView warningSubtitleView;

  @NonNull
  public final TextView warningTitleView;

  private ErrorViewPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView warningImageView, @NonNull TextView warningSubtitleView,
      @NonNull TextView warningTitleView) {
    this.rootView = rootView;
    this.warningImageView = warningImageView;
    this.warningSubtitleView = warningSubtitleView;
    this.warningTitleView = warningTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a container are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.error_view_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewPortraitBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block, so a break leaves it holding the failed lookup for
    // the message.
    int id;
    missingId: {
      id = R.id.warning_image_view;
      ImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      id = R.id.warning_subtitle_view;
      TextView warningSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (warningSubtitleView == null) {
        break missingId;
      }

      id = R.id.warning_title_view;
      TextView warningTitleView = ViewBindings.findChildViewById(rootView, id);
      if (warningTitleView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups. A missing child is therefore reported
      // before a wrong root type would throw ClassCastException.
      return new ErrorViewPortraitBinding((ConstraintLayout) rootView, warningImageView,
          warningSubtitleView, warningTitleView);
    }
    // For example, if both subtitle and title are absent, only warning_subtitle_view is named,
    // since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
