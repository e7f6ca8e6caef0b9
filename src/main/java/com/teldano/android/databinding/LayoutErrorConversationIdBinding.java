/*
 * A ConstraintLayout root holding a retry button and two text views is wrapped here for the
 * conversation-id error screen. inflate creates the tree without attaching it, adds it to the
 * parent only on request, then passes it to bind. bind resolves each child by id in a fixed order
 * and either returns a fully populated object or throws.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutErrorConversationIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  private LayoutErrorConversationIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout2, @NonNull AppCompatButton retryButton,
      @NonNull TextView textView4, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.relativeLayout2 = relativeLayout2;
    this.retryButton = retryButton;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorConversationIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorConversationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_conversation_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorConversationIdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // relativeLayout2 is the root itself rather than a looked-up child, so it and getRoot() are
      // the same object. The cast throws ClassCastException if the root is any other view type.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      // findChildViewById searches below the root, not the root itself. The first id found missing
      // in this order is the one reported, even if later ones are missing too.
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, R.id.retry_button);
      if (retryButton == null) {
        id = R.id.retry_button;
        break missingId;
      }

      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        id = R.id.textView4;
        break missingId;
      }

      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        id = R.id.textView6;
        break missingId;
      }

      return new LayoutErrorConversationIdBinding((ConstraintLayout) rootView, relativeLayout2,
          retryButton, textView4, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Each failure reports exactly one id, and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
