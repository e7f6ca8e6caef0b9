/*
 * Binds the error_view layout, a CardView root with an image, a title, a message and a retry text
 * view. bind is used both for a freshly inflated tree and for copies of this layout included
 * elsewhere, as DialogSelectCategoryBinding does with its error_view child. It looks up the four
 * child ids in order and throws NullPointerException naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * This is the CardView root itself. It is filled by casting rather than by lookup, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final CardView errorView;

  @NonNull
  public final TextView retry;

  private ErrorViewBinding(@NonNull CardView rootView, @NonNull ImageView errorIv,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle, @NonNull CardView errorView,
      @NonNull TextView retry) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, so a given parent only supplies layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_iv;
      // Children are searched only below the root. The first id not found ends the lookups and
      // leaves id set for the message.
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after three lookups have
      // already succeeded.
      CardView errorView = (CardView) rootView;

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new ErrorViewBinding((CardView) rootView, errorIv, errorMessage, errorTitle, errorView,
          retry);
    }
    // Only a failed lookup reaches this; for example, without a retry child the message ends in a
    // name of the form package:id/retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
