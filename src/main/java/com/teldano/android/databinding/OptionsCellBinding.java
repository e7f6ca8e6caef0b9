/*
 * Binds the options_cell layout, a ConstraintLayout root that is also exposed as
 * optionsCellContainer. It gives typed access to the labels, date, divider, reload views, a
 * traveller RecyclerView, a DotsIndicator and a DynamicHeightViewPager. inflate builds the
 * hierarchy and delegates to bind, which checks nine child ids in a fixed order. bind either
 * returns a binding with every field set or throws naming the first missing id. The DotsIndicator
 * and DynamicHeightViewPager types are enforced by the cast on assignment, so a layout using other
 * view classes for those ids fails with ClassCastException.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.chat.cells.options.list.base.DynamicHeightViewPager;
import com.teldano.android.utils.dots_indicator.DotsIndicator;

public final class OptionsCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatLabelYou;

  @NonNull
  public final TextView chatMessageCreatedAt;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout optionsCellContainer;

  @NonNull
  public final DotsIndicator pageIndicatorView;

  @NonNull
  public final RecyclerView recyclerViewTravellers;

  @NonNull
  public final View reloadBackground;

  @NonNull
  public final TextView reloadWidget;

  @NonNull
  public final DynamicHeightViewPager viewPager;

  private OptionsCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatLabelYou,
      @NonNull TextView chatMessageCreatedAt, @NonNull TextView date, @NonNull View divider,
      @NonNull ConstraintLayout optionsCellContainer, @NonNull DotsIndicator pageIndicatorView,
      @NonNull RecyclerView recyclerViewTravellers, @NonNull View reloadBackground,
      @NonNull TextView reloadWidget, @NonNull DynamicHeightViewPager viewPager) {
    this.rootView = rootView;
    this.chatLabelYou = chatLabelYou;
    this.chatMessageCreatedAt = chatMessageCreatedAt;
    this.date = date;
    this.divider = divider;
    this.optionsCellContainer = optionsCellContainer;
    this.pageIndicatorView = pageIndicatorView;
    this.recyclerViewTravellers = recyclerViewTravellers;
    this.reloadBackground = reloadBackground;
    this.reloadWidget = reloadWidget;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.options_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids in this layout are camelCase, so each R.id name below matches its field name exactly,
      // unlike the snake_case ids in the other bindings of this package.
      id = R.id.chatLabelYou;
      TextView chatLabelYou = ViewBindings.findChildViewById(rootView, id);
      if (chatLabelYou == null) {
        break missingId;
      }

      id = R.id.chatMessageCreatedAt;
      TextView chatMessageCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCreatedAt == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is taken by cast midway through the lookups, after divider and before
      // pageIndicatorView, because findChildViewById searches only descendants. A root of the
      // wrong type therefore fails with ClassCastException only after the first four lookups have
      // succeeded.
      ConstraintLayout optionsCellContainer = (ConstraintLayout) rootView;

      id = R.id.pageIndicatorView;
      DotsIndicator pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTravellers;
      RecyclerView recyclerViewTravellers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTravellers == null) {
        break missingId;
      }

      id = R.id.reloadBackground;
      View reloadBackground = ViewBindings.findChildViewById(rootView, id);
      if (reloadBackground == null) {
        break missingId;
      }

      id = R.id.reloadWidget;
      TextView reloadWidget = ViewBindings.findChildViewById(rootView, id);
      if (reloadWidget == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the final check; reaching the return means all eleven constructor arguments
      // are non-null.
      DynamicHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OptionsCellBinding((ConstraintLayout) rootView, chatLabelYou, chatMessageCreatedAt,
          date, divider, optionsCellContainer, pageIndicatorView, recyclerViewTravellers,
          reloadBackground, reloadWidget, viewPager);
    }
    // Example: if reloadWidget is missing, id holds R.id.reloadWidget at the break, and the
    // message reports that entry even though viewPager was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
