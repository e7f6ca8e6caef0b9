/*
 * Binds a hotel details item: a ConstraintLayout root holding a ComposeView, a divider, an image
 * and five TextViews for name, price, rating, rating text and total amount. Callers use inflate to
 * create the tree or bind on an existing one; both end in bind, which resolves the eight children
 * in field order. A binding is only built once every lookup succeeds, so all public fields are
 * non-null after construction; otherwise a NullPointerException names the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemApprovalHotelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView companyRateIv;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView hotelPrice;

  @NonNull
  public final TextView hotelRating;

  @NonNull
  public final TextView hotelRatingText;

  @NonNull
  public final TextView totalAmountForXNights;

  private ItemApprovalHotelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView companyRateIv, @NonNull View dividerOne, @NonNull ImageView hotelImage,
      @NonNull TextView hotelName, @NonNull TextView hotelPrice, @NonNull TextView hotelRating,
      @NonNull TextView hotelRatingText, @NonNull TextView totalAmountForXNights) {
    this.rootView = rootView;
    this.companyRateIv = companyRateIv;
    this.dividerOne = dividerOne;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.hotelPrice = hotelPrice;
    this.hotelRating = hotelRating;
    this.hotelRatingText = hotelRatingText;
    this.totalAmountForXNights = totalAmountForXNights;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalHotelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalHotelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is always inflated without attaching; when attachToParent is true the
    // root is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_approval_hotel_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalHotelDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order company_rate_iv, divider_one, hotel_image, hotel_name,
      // hotel_price, hotel_rating, hotel_rating_text, total_amount_for_x_nights; the search stops
      // at the first miss, so with both hotel_image and hotel_price absent the message names only
      // hotel_image.
      id = R.id.company_rate_iv;
      ComposeView companyRateIv = ViewBindings.findChildViewById(rootView, id);
      if (companyRateIv == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.hotel_image;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = ViewBindings.findChildViewById(rootView, id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.hotel_price;
      TextView hotelPrice = ViewBindings.findChildViewById(rootView, id);
      if (hotelPrice == null) {
        break missingId;
      }

      id = R.id.hotel_rating;
      TextView hotelRating = ViewBindings.findChildViewById(rootView, id);
      if (hotelRating == null) {
        break missingId;
      }

      id = R.id.hotel_rating_text;
      TextView hotelRatingText = ViewBindings.findChildViewById(rootView, id);
      if (hotelRatingText == null) {
        break missingId;
      }

      id = R.id.total_amount_for_x_nights;
      TextView totalAmountForXNights = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountForXNights == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ItemApprovalHotelDetailsBinding((ConstraintLayout) rootView, companyRateIv,
          dividerOne, hotelImage, hotelName, hotelPrice, hotelRating, hotelRatingText,
          totalAmountForXNights);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
