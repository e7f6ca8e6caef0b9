/*
 * Gives typed access to the six child views of a feedback cell layout: a button, four text views
 * and a divider under a constraint layout root. A caller inflates through either inflate method,
 * both of which end in bind, or binds a view tree that already exists. bind resolves the ids in a
 * fixed order and throws on the first one absent, so a returned object never has a null field.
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

public final class CellFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView cellText;

  @NonNull
  public final TextView chatLabelYou;

  @NonNull
  public final TextView chatMessageCreatedAt;

  @NonNull
  public final TextView date;

  /**
   * Plain View type, so bind accepts any widget that carries this id.
   */
  @NonNull
  public final View divider;

  private CellFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView cellText, @NonNull TextView chatLabelYou,
      @NonNull TextView chatMessageCreatedAt, @NonNull TextView date, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.cellText = cellText;
    this.chatLabelYou = chatLabelYou;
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
  public static CellFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. Adding the view by hand
    // afterwards keeps the returned root the cell's own ConstraintLayout, which the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.cell_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup writes its id into id before searching, so breaking out leaves
    // id naming exactly the view that was missing. Example: if button and cell_text are found but
    // chat_label_you is not, the exception text ends with a resource name of the form
    // package:id/chat_label_you.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cell_text;
      TextView cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }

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

      return new CellFeedbackBinding((ConstraintLayout) rootView, button, cellText, chatLabelYou,
          chatMessageCreatedAt, date, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
