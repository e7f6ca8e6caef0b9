/*
 * Holds typed references to the views of the page layout, so callers can reach them without their
 * own id lookups. Both inflate methods build the tree from R.layout.page without attaching it and
 * pass the inflated root to bind. bind resolves five child ids in a fixed order and builds the
 * binding through the private constructor. A missing child stops binding with a
 * NullPointerException naming that id, so every field of a returned binding is set.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class PageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemPlaceholderLayout;

  @NonNull
  public final View itemText1;

  @NonNull
  public final View itemText2;

  private PageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView itemImage, @NonNull LinearLayout itemPlaceholderLayout,
      @NonNull View itemText1, @NonNull View itemText2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemImage = itemImage;
    this.itemPlaceholderLayout = itemPlaceholderLayout;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // done by hand so that bind receives the inflated root; with true the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The first absent id is the one reported; if item_image and item_text2 were both missing,
      // the message would name item_image.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_placeholder_layout;
      LinearLayout itemPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaceholderLayout == null) {
        break missingId;
      }

      id = R.id.item_text1;
      View itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text2;
      View itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      return new PageBinding((ConstraintLayout) rootView, cardView, itemImage,
          itemPlaceholderLayout, itemText1, itemText2);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
