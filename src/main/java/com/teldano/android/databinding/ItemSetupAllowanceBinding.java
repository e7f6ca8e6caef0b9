/*
 * Binds the item_setup_allowance layout, whose children sit under a ConstraintLayout root. The
 * children are a SwitchCompat, four text views for two date-times and two labels, two image views
 * and a divider. Inflation goes through bind, which finds the eight children by ID in a fixed
 * order and builds the binding only when every one is present. The first missing child causes a
 * NullPointerException naming its resource. The binding only holds references; it sets no
 * listeners or text.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemSetupAllowanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat dailyAllowance;

  @NonNull
  public final TextView departDateTime;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editDeparture;

  @NonNull
  public final ImageView editReturn;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView returnDateTime;

  @NonNull
  public final TextView secondLabel;

  /**
   * Five of the nine parameters share two types, so swapping two TextViews or the two ImageViews
   * would still compile. Keep the argument order in bind matched to this signature.
   */
  private ItemSetupAllowanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat dailyAllowance, @NonNull TextView departDateTime,
      @NonNull View divider, @NonNull ImageView editDeparture, @NonNull ImageView editReturn,
      @NonNull TextView firstLabel, @NonNull TextView returnDateTime,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.dailyAllowance = dailyAllowance;
    this.departDateTime = departDateTime;
    this.divider = divider;
    this.editDeparture = editDeparture;
    this.editReturn = editReturn;
    this.firstLabel = firstLabel;
    this.returnDateTime = returnDateTime;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params match its type. Attaching happens separately,
    // through addView, when requested.
    View root = inflater.inflate(R.layout.item_setup_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupAllowanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // For example, with edit_return and second_label both absent, the message names edit_return,
    // since it is searched first and the block exits there.
    missingId: {
      id = R.id.daily_allowance;
      SwitchCompat dailyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowance == null) {
        break missingId;
      }

      id = R.id.depart_date_time;
      TextView departDateTime = ViewBindings.findChildViewById(rootView, id);
      if (departDateTime == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so a child of any view class with this ID
      // satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_departure;
      ImageView editDeparture = ViewBindings.findChildViewById(rootView, id);
      if (editDeparture == null) {
        break missingId;
      }

      id = R.id.edit_return;
      ImageView editReturn = ViewBindings.findChildViewById(rootView, id);
      if (editReturn == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.return_date_time;
      TextView returnDateTime = ViewBindings.findChildViewById(rootView, id);
      if (returnDateTime == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // All eight children exist by this point. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemSetupAllowanceBinding((ConstraintLayout) rootView, dailyAllowance,
          departDateTime, divider, editDeparture, editReturn, firstLabel, returnDateTime,
          secondLabel);
    }
    // If the ID has no resource entry, getResourceName throws Resources.NotFoundException before
    // the NullPointerException is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
