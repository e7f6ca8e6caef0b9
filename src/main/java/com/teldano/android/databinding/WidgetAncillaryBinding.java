/*
 * Binds the ancillary widget layout to a FrameLayout root and ten required child views. inflate
 * builds the tree from R.layout.widget_ancillary, adds it to the parent only when asked, and hands
 * it to bind. bind resolves the children in declaration order and either constructs the binding or
 * throws a NullPointerException that names the first missing ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Once built, the binding holds fixed references, and any text, images or listeners are applied by
 * callers through the public fields.
 */
public final class WidgetAncillaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final TextView bookingSubtitle;

  @NonNull
  public final TextView bookingTitle;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * image1 and image2 are two separate required ImageViews, and bind fails if either one is absent
   * from the layout.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after every child has been found, so none of the arguments can be
   * null.
   */
  private WidgetAncillaryBinding(@NonNull FrameLayout rootView, @NonNull TextView approvalTag,
      @NonNull TextView bookingSubtitle, @NonNull TextView bookingTitle, @NonNull TextView btn,
      @NonNull LinearLayout contentContainer, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull TextView price, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.bookingSubtitle = bookingSubtitle;
    this.bookingTitle = bookingTitle;
    this.btn = btn;
    this.contentContainer = contentContainer;
    this.image1 = image1;
    this.image2 = image2;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAncillaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached, and the caller must add getRoot() to a
    // container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAncillaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent lends
    // layout params while the explicit addView controls attachment. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_ancillary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAncillaryBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the code after the block, where id still holds the value
    // last assigned, which is the ID that was not found.
    missingId: {
      id = R.id.approval_tag;
      // If approval_tag is absent, the method stops here with id equal to R.id.approval_tag, and
      // none of the nine lookups below it runs.
      TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
      if (approvalTag == null) {
        break missingId;
      }

      id = R.id.bookingSubtitle;
      TextView bookingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingSubtitle == null) {
        break missingId;
      }

      id = R.id.bookingTitle;
      TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingTitle == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes every lookup and then fails on this cast with a
      // ClassCastException.
      return new WidgetAncillaryBinding((FrameLayout) rootView, approvalTag, bookingSubtitle,
          bookingTitle, btn, contentContainer, image1, image2, price, subtitle, title);
    }
    // getResourceName turns the integer ID into a readable name for the exception message, and it
    // throws on its own if the ID has no matching resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
