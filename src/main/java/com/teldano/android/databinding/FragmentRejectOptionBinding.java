/*
 * Gives typed access to the four views of the fragment_reject_option layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the layout and pass its root to bind. bind can
 * also take a root that was inflated elsewhere. It finds each view by id in a fixed order and
 * returns a binding only when all four are present; otherwise it throws, naming the first missing
 * id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentRejectOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView labelReason;

  @NonNull
  public final EditText reasonText;

  @NonNull
  public final AppCompatButton sendReason;

  private FragmentRejectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView labelReason, @NonNull EditText reasonText,
      @NonNull AppCompatButton sendReason) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.labelReason = labelReason;
    this.reasonText = reasonText;
    this.sendReason = sendReason;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRejectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent. A
    // non-null parent still supplies fitting layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_reject_option, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRejectOptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.label_reason;
      TextView labelReason = ViewBindings.findChildViewById(rootView, id);
      if (labelReason == null) {
        break missingId;
      }

      id = R.id.reason_text;
      EditText reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.send_reason;
      AppCompatButton sendReason = ViewBindings.findChildViewById(rootView, id);
      if (sendReason == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root throws ClassCastException, even after
      // all four lookups have passed.
      return new FragmentRejectOptionBinding((ConstraintLayout) rootView, backButton, labelReason,
          reasonText, sendReason);
    }
    // If back_button and send_reason are both absent, only back_button is reported, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
