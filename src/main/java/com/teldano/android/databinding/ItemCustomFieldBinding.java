/*
 * Gives typed access to the five text views of the item_custom_field layout under a
 * ConstraintLayout root: left and right titles and info texts plus a list text. The inflate
 * methods create the tree and pass it to bind. bind looks up each view by id and throws when one
 * is absent, so a returned binding always has all five set.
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

public final class ItemCustomFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewInfoLeft;

  @NonNull
  public final TextView textViewInfoRight;

  @NonNull
  public final TextView textViewList;

  @NonNull
  public final TextView textViewTitleLeft;

  @NonNull
  public final TextView textViewTitleRight;

  private ItemCustomFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewInfoLeft, @NonNull TextView textViewInfoRight,
      @NonNull TextView textViewList, @NonNull TextView textViewTitleLeft,
      @NonNull TextView textViewTitleRight) {
    this.rootView = rootView;
    this.textViewInfoLeft = textViewInfoLeft;
    this.textViewInfoRight = textViewInfoRight;
    this.textViewList = textViewList;
    this.textViewTitleLeft = textViewTitleLeft;
    this.textViewTitleRight = textViewTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only provides layout params; the root joins it through addView only if
   * attachToParent is true, and a null parent then fails in addView.
   */
  @NonNull
  public static ItemCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFieldBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below, skipping construction.
    missingId: {
      // With both text_view_info_left and text_view_title_right absent, only text_view_info_left
      // is reported, as lookups stop at the first gap.
      id = R.id.text_view_info_left;
      TextView textViewInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoLeft == null) {
        break missingId;
      }

      id = R.id.text_view_info_right;
      TextView textViewInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoRight == null) {
        break missingId;
      }

      id = R.id.text_view_list;
      TextView textViewList = ViewBindings.findChildViewById(rootView, id);
      if (textViewList == null) {
        break missingId;
      }

      id = R.id.text_view_title_left;
      TextView textViewTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLeft == null) {
        break missingId;
      }

      id = R.id.text_view_title_right;
      TextView textViewTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRight == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element.
      return new ItemCustomFieldBinding((ConstraintLayout) rootView, textViewInfoLeft,
          textViewInfoRight, textViewList, textViewTitleLeft, textViewTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
