/*
 * Binds the message_composer layout, giving typed access to the message EditText and the send
 * ImageButton under a LinearLayout root. Callers get an instance from inflate or from bind on an
 * existing view. bind looks up the text field first and the button second, and a binding exists
 * only when both were found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class MessageComposerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageButton sendButton;

  private MessageComposerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageEditText, @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.messageEditText = messageEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false keeps the inflater from
    // attaching it. Attachment is left to the addView below.
    View root = inflater.inflate(R.layout.message_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageComposerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_edit_text;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Both lookups passed, so the cast is the last check: a root that is not a LinearLayout
      // throws ClassCastException here.
      return new MessageComposerBinding((LinearLayout) rootView, messageEditText, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
