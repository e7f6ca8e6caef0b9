/*
 * Wraps the item_daily_allowance_claimed layout so callers reach its two text views through typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves each
 * required child by id, builds the holder and throws if any id is absent; the constructor is
 * private, so bind is the only way to get an instance.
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

public final class ItemDailyAllowanceClaimedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mealsClaimed;

  @NonNull
  public final TextView textView59;

  private ItemDailyAllowanceClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mealsClaimed, @NonNull TextView textView59) {
    this.rootView = rootView;
    this.mealsClaimed = mealsClaimed;
    this.textView59 = textView59;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAllowanceClaimedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAllowanceClaimedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching happens separately below. With attachToParent true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_daily_allowance_claimed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAllowanceClaimedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // missing view for the message below.
    missingId: {
      id = R.id.meals_claimed;
      TextView mealsClaimed = ViewBindings.findChildViewById(rootView, id);
      if (mealsClaimed == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemDailyAllowanceClaimedBinding((ConstraintLayout) rootView, mealsClaimed,
          textView59);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
