/*
 * Binds the item_daily_allowance_vertical row, which holds a day label, breakfast, lunch and
 * dinner checkboxes and several plain views, as final typed fields. The two inflate overloads
 * inflate the row and hand its root to bind. bind checks eight ids in a fixed order and either
 * returns a fully populated holder or throws naming the absent id. The constructor is private, so
 * instances come only through bind.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemDailyAllowanceVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox breakfastCheck;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final AppCompatCheckBox dinnerCheck;

  @NonNull
  public final View dinnerDivider;

  @NonNull
  public final AppCompatCheckBox lunchCheck;

  @NonNull
  public final View view1119;

  @NonNull
  public final View view119;

  @NonNull
  public final View view19;

  private ItemDailyAllowanceVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox breakfastCheck, @NonNull TextView dayLabel,
      @NonNull AppCompatCheckBox dinnerCheck, @NonNull View dinnerDivider,
      @NonNull AppCompatCheckBox lunchCheck, @NonNull View view1119, @NonNull View view119,
      @NonNull View view19) {
    this.rootView = rootView;
    this.breakfastCheck = breakfastCheck;
    this.dayLabel = dayLabel;
    this.dinnerCheck = dinnerCheck;
    this.dinnerDivider = dinnerDivider;
    this.lunchCheck = lunchCheck;
    this.view1119 = view1119;
    this.view119 = view119;
    this.view19 = view19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so layout parameters declared on the row's top view are
   * not applied until the caller adds it to a container.
   */
  @NonNull
  public static ItemDailyAllowanceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAllowanceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below only when requested, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_daily_allowance_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAllowanceVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order breakfast_check, day_label, dinner_check, dinner_divider,
    // lunch_check, view1119, view119, view19. If both lunch_check and view19 were missing, the
    // message would name lunch_check, because that check comes first and id still holds it at the
    // break.
    missingId: {
      id = R.id.breakfast_check;
      AppCompatCheckBox breakfastCheck = ViewBindings.findChildViewById(rootView, id);
      if (breakfastCheck == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.dinner_check;
      AppCompatCheckBox dinnerCheck = ViewBindings.findChildViewById(rootView, id);
      if (dinnerCheck == null) {
        break missingId;
      }

      id = R.id.dinner_divider;
      View dinnerDivider = ViewBindings.findChildViewById(rootView, id);
      if (dinnerDivider == null) {
        break missingId;
      }

      id = R.id.lunch_check;
      AppCompatCheckBox lunchCheck = ViewBindings.findChildViewById(rootView, id);
      if (lunchCheck == null) {
        break missingId;
      }

      id = R.id.view1119;
      View view1119 = ViewBindings.findChildViewById(rootView, id);
      if (view1119 == null) {
        break missingId;
      }

      id = R.id.view119;
      View view119 = ViewBindings.findChildViewById(rootView, id);
      if (view119 == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      return new ItemDailyAllowanceVerticalBinding((ConstraintLayout) rootView, breakfastCheck,
          dayLabel, dinnerCheck, dinnerDivider, lunchCheck, view1119, view119, view19);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its
    // package:type/entry name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
