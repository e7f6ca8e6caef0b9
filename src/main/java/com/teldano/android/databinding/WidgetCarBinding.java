/*
 * Binds the car widget layout to a FrameLayout root and eleven required child views. inflate
 * builds the tree from R.layout.widget_car, attaches it to a parent only when requested, and then
 * calls bind. bind looks up each child in a fixed sequence, stops at the first one missing, and
 * reports it by resource name in a NullPointerException. On success it passes all eleven views to
 * the private constructor, and they stay fixed for the binding's lifetime.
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
 * Fields mirror the child IDs of the layout. Adding or removing a view there means changing the
 * field, the constructor argument and the lookup in bind together.
 */
public final class WidgetCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * days and daysBelowPrice are distinct required TextViews. Both must exist in the layout even if
   * the caller shows only one of them.
   */
  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysBelowPrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView pickupAddress;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so the non-null
   * annotations hold for every instance.
   */
  private WidgetCarBinding(@NonNull FrameLayout rootView, @NonNull TextView approvalTag,
      @NonNull TextView btn, @NonNull LinearLayout contentContainer, @NonNull TextView days,
      @NonNull TextView daysBelowPrice, @NonNull ImageView image, @NonNull TextView pickupAddress,
      @NonNull TextView price, @NonNull TextView provider, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.btn = btn;
    this.contentContainer = contentContainer;
    this.days = days;
    this.daysBelowPrice = daysBelowPrice;
    this.image = image;
    this.pickupAddress = pickupAddress;
    this.price = price;
    this.provider = provider;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attachment is done separately by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCarBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block acting as the failure exit: every lookup that returns null breaks out,
    // skipping the constructor call.
    missingId: {
      id = R.id.approval_tag;
      // Order matters for diagnostics. With approval_tag present but btn missing, id is left at
      // R.id.btn, so btn is the only view named even if later views are missing too.
      TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
      if (approvalTag == null) {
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

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.days_below_price;
      TextView daysBelowPrice = ViewBindings.findChildViewById(rootView, id);
      if (daysBelowPrice == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pickup_address;
      TextView pickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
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

      // The root is cast to FrameLayout after all lookups, so a layout with a different root type
      // fails here with a ClassCastException.
      return new WidgetCarBinding((FrameLayout) rootView, approvalTag, btn, contentContainer, days,
          daysBelowPrice, image, pickupAddress, price, provider, subtitle, title);
    }
    // Resolves id to its resource name, such as one ending in id/btn, for the message. Resources
    // throws if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
