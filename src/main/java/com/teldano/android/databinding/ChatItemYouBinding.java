/*
 * Binds a chat message row with a label, message text, creation time, date, a divider and an added
 * image, all under a constraint layout root. It carries the same views as ChatItemVoyaBinding plus
 * imageAdded, so rows of both kinds share field names for the views they have in common. inflate
 * hands its tree to bind. bind checks the six ids in order and either returns a full object or
 * throws naming the first missing id.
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

public final class ChatItemYouBinding implements ViewBinding {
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

  /**
   * Required like the other fields, so a row layout lacking image_added makes bind throw.
   */
  @NonNull
  public final ImageView imageAdded;

  private ChatItemYouBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatLabelYou,
      @NonNull TextView chatMessage, @NonNull TextView chatMessageCreatedAt,
      @NonNull TextView date, @NonNull View divider, @NonNull ImageView imageAdded) {
    this.rootView = rootView;
    this.chatLabelYou = chatLabelYou;
    this.chatMessage = chatMessage;
    this.chatMessageCreatedAt = chatMessageCreatedAt;
    this.date = date;
    this.divider = divider;
    this.imageAdded = imageAdded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to be resolved against, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemYouBinding bind(@NonNull View rootView) {
    int id;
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

      // Last lookup: reaching it means the four text views and the divider were all found, and a
      // failure here reports image_added.
      id = R.id.image_added;
      ImageView imageAdded = ViewBindings.findChildViewById(rootView, id);
      if (imageAdded == null) {
        break missingId;
      }

      return new ChatItemYouBinding((ConstraintLayout) rootView, chatLabelYou, chatMessage,
          chatMessageCreatedAt, date, divider, imageAdded);
    }
    // getResourceName gives package:type/entry, for example ending in id/image_added when the
    // image view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
