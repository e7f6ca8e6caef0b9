/*
 * Binds the item_traveler layout: three TextViews and an AppCompatButton inside a ConstraintLayout
 * root. The inflate overloads create the view tree and delegate to bind. bind fetches the four
 * children by id and either returns a fully populated binding or throws, naming the first id it
 * could not find. Text and click handling are left to callers, who set them through the public
 * fields.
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

public final class ItemTravelerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelMismatching;

  /**
   * The layout element with id remove_btn must be an AppCompatButton or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton removeBtn;

  @NonNull
  public final TextView textUserEmail;

  @NonNull
  public final TextView textUserName;

  private ItemTravelerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelMismatching, @NonNull AppCompatButton removeBtn,
      @NonNull TextView textUserEmail, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.labelMismatching = labelMismatching;
    this.removeBtn = removeBtn;
    this.textUserEmail = textUserEmail;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split off so the parent only provides layout params during inflation; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_traveler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The four lookups run in this order and stop at the first null, so the exception names
      // exactly one id.
      id = R.id.label_mismatching;
      TextView labelMismatching = ViewBindings.findChildViewById(rootView, id);
      if (labelMismatching == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.text_user_email;
      TextView textUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (textUserEmail == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemTravelerBinding((ConstraintLayout) rootView, labelMismatching, removeBtn,
          textUserEmail, textUserName);
    }
    // For example, a layout lacking text_user_email yields a message ending in id/text_user_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
