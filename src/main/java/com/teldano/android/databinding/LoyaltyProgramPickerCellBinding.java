/*
 * Wraps an inflated loyalty program picker cell with typed references to its name TextView and its
 * selection CheckBox, so callers avoid repeated lookups. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or by calling bind on a view that is
 * already inflated. bind resolves both children once and throws if either is absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LoyaltyProgramPickerCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loyaltyProgramPickerName;

  @NonNull
  public final CheckBox selected;

  private LoyaltyProgramPickerCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loyaltyProgramPickerName, @NonNull CheckBox selected) {
    this.rootView = rootView;
    this.loyaltyProgramPickerName = loyaltyProgramPickerName;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProgramPickerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyProgramPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.loyalty_program_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyProgramPickerCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block the message below names
    // the view that was not found.
    missingId: {
      id = R.id.loyalty_program_picker_name;
      TextView loyaltyProgramPickerName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramPickerName == null) {
        break missingId;
      }

      // This id comes from the Material library's R class, not the app's R.
      id = com.google.android.material.R.id.selected;
      CheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new LoyaltyProgramPickerCellBinding((RelativeLayout) rootView,
          loyaltyProgramPickerName, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
