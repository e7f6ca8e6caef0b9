/*
 * Binds the hotel widget layout to a FrameLayout root and fourteen required child views. inflate
 * builds the tree from R.layout.widget_hotel, adds it to a parent when requested, and passes it to
 * bind. bind resolves every child in a fixed order and throws a NullPointerException naming the
 * first ID that is absent. Three of the children are ComposeViews, and a caller sets their content
 * itself, while the rest are ordinary Android views.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Child views are fixed at bind time. A rebuilt layout needs a new binding from bind or inflate.
 */
public final class WidgetHotelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ComposeView companyRatesLabel;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nightsBelowPrice;

  @NonNull
  public final TextView nightsTravelersRooms;

  /**
   * Unlike the price fields of the car, ancillary and flight/train bindings, which are TextViews,
   * this price is a ComposeView. Code that sets price text on those widgets cannot be applied to
   * this one.
   */
  @NonNull
  public final ComposeView price;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * A ComposeView in the same binding as price and priceLayout. Like companyRatesLabel, it needs
   * its content set by the caller.
   */
  @NonNull
  public final ComposeView priceZeroIv;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView stars;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once all fourteen lookups have returned views, so each argument is
   * non-null.
   */
  private WidgetHotelBinding(@NonNull FrameLayout rootView, @NonNull TextView approvalTag,
      @NonNull TextView btn, @NonNull ComposeView companyRatesLabel,
      @NonNull LinearLayout contentContainer, @NonNull ImageView image,
      @NonNull TextView nightsBelowPrice, @NonNull TextView nightsTravelersRooms,
      @NonNull ComposeView price, @NonNull LinearLayout priceLayout,
      @NonNull ComposeView priceZeroIv, @NonNull TextView rating, @NonNull TextView stars,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.btn = btn;
    this.companyRatesLabel = companyRatesLabel;
    this.contentContainer = contentContainer;
    this.image = image;
    this.nightsBelowPrice = nightsBelowPrice;
    this.nightsTravelersRooms = nightsTravelersRooms;
    this.price = price;
    this.priceLayout = priceLayout;
    this.priceZeroIv = priceZeroIv;
    this.rating = rating;
    this.stars = stars;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not in any hierarchy until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only supplies layout params for the root.
    // The addView below performs attachment and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.widget_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHotelBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block whose breaks skip straight to the exception. A successful pass ends in the
    // return inside it instead.
    missingId: {
      id = R.id.approval_tag;
      TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
      if (approvalTag == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.company_rates_label;
      // The lookup is typed to the local variable. If company_rates_label exists but is not a
      // ComposeView, this assignment fails with a ClassCastException rather than taking the
      // missing-view path.
      ComposeView companyRatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyRatesLabel == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nights_below_price;
      TextView nightsBelowPrice = ViewBindings.findChildViewById(rootView, id);
      if (nightsBelowPrice == null) {
        break missingId;
      }

      id = R.id.nights_travelers_rooms;
      TextView nightsTravelersRooms = ViewBindings.findChildViewById(rootView, id);
      if (nightsTravelersRooms == null) {
        break missingId;
      }

      id = R.id.price;
      // Typed as ComposeView, so a layout that defines price as a TextView would fail here with a
      // ClassCastException rather than being reported as missing.
      ComposeView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_zero_iv;
      ComposeView priceZeroIv = ViewBindings.findChildViewById(rootView, id);
      if (priceZeroIv == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.stars;
      TextView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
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

      // A non-FrameLayout root fails on this cast with a ClassCastException, after all fourteen
      // lookups have already succeeded.
      return new WidgetHotelBinding((FrameLayout) rootView, approvalTag, btn, companyRatesLabel,
          contentContainer, image, nightsBelowPrice, nightsTravelersRooms, price, priceLayout,
          priceZeroIv, rating, stars, subtitle, title);
    }
    // Reports the failure by resource name, for example one ending in id/price, using the id left
    // by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
