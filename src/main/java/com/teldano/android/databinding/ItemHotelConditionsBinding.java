/*
 * Binds the hotel-conditions layout to typed fields so callers reach its ten required child views
 * without id lookups. inflate creates the layout and passes its root to bind; bind can also be
 * called on an already inflated view. bind looks up each child in a fixed order and stops at the
 * first one missing, turning its id into the exception message. A binding is therefore only
 * returned when every field is non-null, and the private constructor just stores what bind found.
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

public final class ItemHotelConditionsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts its argument to ConstraintLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout below the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout conditionsBackground;

  @NonNull
  public final ImageView icArrowExpandCondition;

  @NonNull
  public final ImageView imageBreakfast;

  @NonNull
  public final ImageView imageRefund;

  /**
   * Typed as plain View, so only the base View API is available on it.
   */
  @NonNull
  public final View lineConditionsDivider;

  @NonNull
  public final TextView textBreakfast;

  @NonNull
  public final TextView textBreakfastTitle;

  @NonNull
  public final TextView textConditionsTitle;

  @NonNull
  public final ComposeView textRefund;

  @NonNull
  public final TextView textRefundTitle;

  /**
   * Five TextView and three ImageView parameters mean a wrong argument order in bind still
   * compiles but binds the wrong fields, so both lists must stay aligned.
   */
  private ItemHotelConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conditionsBackground,
      @NonNull ImageView icArrowExpandCondition, @NonNull ImageView imageBreakfast,
      @NonNull ImageView imageRefund, @NonNull View lineConditionsDivider,
      @NonNull TextView textBreakfast, @NonNull TextView textBreakfastTitle,
      @NonNull TextView textConditionsTitle, @NonNull ComposeView textRefund,
      @NonNull TextView textRefundTitle) {
    this.rootView = rootView;
    this.conditionsBackground = conditionsBackground;
    this.icArrowExpandCondition = icArrowExpandCondition;
    this.imageBreakfast = imageBreakfast;
    this.imageRefund = imageRefund;
    this.lineConditionsDivider = lineConditionsDivider;
    this.textBreakfast = textBreakfast;
    this.textBreakfastTitle = textBreakfastTitle;
    this.textConditionsTitle = textConditionsTitle;
    this.textRefund = textRefund;
    this.textRefundTitle = textRefundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind requires; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_hotel_conditions, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of the labeled block past the return; code after the block runs
    // only on failure, and id then holds the missing view's id.
    missingId: {
      id = R.id.conditions_background;
      // findChildViewById searches the root's descendants, not the root, returning null if the
      // root is not a ViewGroup or no descendant carries the id.
      ConstraintLayout conditionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (conditionsBackground == null) {
        break missingId;
      }

      id = R.id.ic_arrow_expand_condition;
      ImageView icArrowExpandCondition = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandCondition == null) {
        break missingId;
      }

      id = R.id.image_breakfast;
      ImageView imageBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (imageBreakfast == null) {
        break missingId;
      }

      id = R.id.image_refund;
      ImageView imageRefund = ViewBindings.findChildViewById(rootView, id);
      if (imageRefund == null) {
        break missingId;
      }

      id = R.id.line_conditions_divider;
      View lineConditionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineConditionsDivider == null) {
        break missingId;
      }

      id = R.id.text_breakfast;
      TextView textBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (textBreakfast == null) {
        break missingId;
      }

      id = R.id.text_breakfast_title;
      TextView textBreakfastTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBreakfastTitle == null) {
        break missingId;
      }

      id = R.id.text_conditions_title;
      TextView textConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConditionsTitle == null) {
        break missingId;
      }

      id = R.id.text_refund;
      ComposeView textRefund = ViewBindings.findChildViewById(rootView, id);
      if (textRefund == null) {
        break missingId;
      }

      id = R.id.text_refund_title;
      TextView textRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRefundTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view.
      return new ItemHotelConditionsBinding((ConstraintLayout) rootView, conditionsBackground,
          icArrowExpandCondition, imageBreakfast, imageRefund, lineConditionsDivider, textBreakfast,
          textBreakfastTitle, textConditionsTitle, textRefund, textRefundTitle);
    }
    // If text_refund is missing, the first eight lookups pass, id holds R.id.text_refund, and the
    // message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
