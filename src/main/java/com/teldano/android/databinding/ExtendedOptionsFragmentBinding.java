/*
 * Wraps the extended_options_fragment layout in a typed holder. inflate builds the view tree and
 * passes its root to bind. bind looks up five required children by ID and stores them, with the
 * root, in final fields. Callers that already hold a view inflated from that layout can call bind
 * directly. An instance stays tied to one view tree for its whole life.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager;

public final class ExtendedOptionsFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final DynamicSwipeViewPager extendedOptionsViewPager;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView totalAmount;

  private ExtendedOptionsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull DynamicSwipeViewPager extendedOptionsViewPager, @NonNull RelativeLayout footer,
      @NonNull TextView price, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.btn = btn;
    this.extendedOptionsViewPager = extendedOptionsViewPager;
    this.footer = footer;
    this.price = price;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching is done
    // separately below. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.extended_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, then breaks out on null. A full pass returns inside the block, so
    // the throw below runs only when a view is missing.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.extended_options_view_pager;
      DynamicSwipeViewPager extendedOptionsViewPager = ViewBindings.findChildViewById(rootView, R.id.extended_options_view_pager);
      if (extendedOptionsViewPager == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, R.id.total_amount);
      if (totalAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all five children
      // exist.
      return new ExtendedOptionsFragmentBinding((RelativeLayout) rootView, btn,
          extendedOptionsViewPager, footer, price, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
