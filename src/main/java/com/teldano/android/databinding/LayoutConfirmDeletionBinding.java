/*
 * Binds layout_confirm_deletion, a LinearLayout root holding a cancel button, a delete button and
 * two TextViews. Both inflate overloads produce the root and pass it to bind. bind looks up the
 * four children by id in a fixed order and throws on the first absent one; otherwise it hands them
 * to the private constructor. Every instance returned therefore holds four non-null views from one
 * root.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutConfirmDeletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancelDeletion and delete are separate views found by separate ids, so listeners must be set
   * on each of them.
   */
  @NonNull
  public final AppCompatButton cancelDeletion;

  @NonNull
  public final AppCompatButton delete;

  @NonNull
  public final TextView deleteQuestion;

  @NonNull
  public final TextView textView40;

  private LayoutConfirmDeletionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelDeletion, @NonNull AppCompatButton delete,
      @NonNull TextView deleteQuestion, @NonNull TextView textView40) {
    this.rootView = rootView;
    this.cancelDeletion = cancelDeletion;
    this.delete = delete;
    this.deleteQuestion = deleteQuestion;
    this.textView40 = textView40;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView performs the attach and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirm_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmDeletionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is cancel_deletion, delete, delete_question, textView40. If delete and textView40
    // are both missing, the message names delete.
    missingId: {
      id = R.id.cancel_deletion;
      AppCompatButton cancelDeletion = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeletion == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_question;
      TextView deleteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (deleteQuestion == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutConfirmDeletionBinding((LinearLayout) rootView, cancelDeletion, delete,
          deleteQuestion, textView40);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, after an earlier lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
