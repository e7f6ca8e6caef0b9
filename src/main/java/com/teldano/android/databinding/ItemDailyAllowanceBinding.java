/*
 * Gives typed access to the item_daily_allowance layout under a ConstraintLayout root. It holds a
 * day label, breakfast, lunch and dinner checkboxes and four plain views. inflate builds the tree
 * and passes the root to bind, which resolves the eight children by id in a fixed order. Only then
 * does it call the private constructor, so a returned binding never holds a null view.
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

public final class ItemDailyAllowanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so callers can read and set the checked state directly through
   * this field.
   */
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

  /**
   * Typed only as View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View view1119;

  @NonNull
  public final View view119;

  @NonNull
  public final View view19;

  private ItemDailyAllowanceBinding(@NonNull ConstraintLayout rootView,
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
   * Same as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true the root is added by addView, which
   * throws a NullPointerException when parent is null.
   */
  @NonNull
  public static ItemDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAllowanceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, with id left set to the view that was not found.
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

      // view1119, view119 and view19 are distinct ids that each need their own match, so a layout
      // with only two of them fails at the missing one.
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

      // The cast needs a ConstraintLayout root element in the layout.
      return new ItemDailyAllowanceBinding((ConstraintLayout) rootView, breakfastCheck, dayLabel,
          dinnerCheck, dinnerDivider, lunchCheck, view1119, view119, view19);
    }
    // The message uses the resource name, for example "com.teldano.android:id/lunch_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
