/*
 * Binds a chat message row of four text views and a divider under a constraint layout root. It
 * matches the row bound by ChatItemYouBinding minus that class's image view. inflate and bind work
 * as in the other bindings: bind checks ids in order and throws naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ChatItemVoyaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatLabelYou;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatMessageCreatedAt;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  private ChatItemVoyaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatLabelYou,
      @NonNull TextView chatMessage, @NonNull TextView chatMessageCreatedAt,
      @NonNull TextView date, @NonNull View divider) {
    this.rootView = rootView;
    this.chatLabelYou = chatLabelYou;
    this.chatMessage = chatMessage;
    this.chatMessageCreatedAt = chatMessageCreatedAt;
    this.date = date;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemVoyaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemVoyaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the row's layout attributes are resolved against it even though the
    // view is not attached, so a detached row still keeps its sizing.
    View root = inflater.inflate(R.layout.chat_item_voya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemVoyaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was
    // absent. With date and divider both missing, only date is named, because the search stops at
    // the first gap and never reaches divider.
    missingId: {
      id = R.id.chat_label_you;
      TextView chatLabelYou = ViewBindings.findChildViewById(rootView, id);
      if (chatLabelYou == null) {
        break missingId;
      }

      id = R.id.chat_message;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chat_message_created_at;
      TextView chatMessageCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCreatedAt == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching the type that getRoot returns.
      return new ChatItemVoyaBinding((ConstraintLayout) rootView, chatLabelYou, chatMessage,
          chatMessageCreatedAt, date, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
