/*
 * Binds the views of the pkpass_message layout to typed fields after inflation. inflate builds the
 * tree from R.layout.pkpass_message without attaching it, adds it to the parent itself when asked,
 * and hands the root to bind. bind looks up three child ids and throws a NullPointerException
 * naming the first one that is absent.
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

public final class PkpassMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatLabelYou;

  @NonNull
  public final TextView chatMessageCreatedAt;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout optionsCellContainer;

  @NonNull
  public final TextView passView;

  private PkpassMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatLabelYou,
      @NonNull TextView chatMessageCreatedAt, @NonNull ConstraintLayout optionsCellContainer,
      @NonNull TextView passView) {
    this.rootView = rootView;
    this.chatLabelYou = chatLabelYou;
    this.chatMessageCreatedAt = chatMessageCreatedAt;
    this.optionsCellContainer = optionsCellContainer;
    this.passView = passView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkpassMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkpassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added manually afterwards, so bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.pkpass_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkpassMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.chat_label_you;
      TextView chatLabelYou = ViewBindings.findChildViewById(rootView, id);
      if (chatLabelYou == null) {
        break missingId;
      }

      id = R.id.chat_message_created_at;
      TextView chatMessageCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCreatedAt == null) {
        break missingId;
      }

      // The root is used as the options container, so no id is set or checked here; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout optionsCellContainer = (ConstraintLayout) rootView;

      id = R.id.pass_view;
      TextView passView = ViewBindings.findChildViewById(rootView, id);
      if (passView == null) {
        break missingId;
      }

      return new PkpassMessageBinding((ConstraintLayout) rootView, chatLabelYou, chatMessageCreatedAt,
          optionsCellContainer, passView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
