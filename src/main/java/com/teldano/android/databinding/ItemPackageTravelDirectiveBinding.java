/*
 * Binds the item_package_travel_directive layout, whose root is a FrameLayout holding a CheckBox
 * and a TextView. Both inflate overloads end in bind, which requires both ids to be present and
 * otherwise throws a NullPointerException with the name of the first missing one. The checked
 * state of the CheckBox is not read or stored here; callers query or listen to
 * packageTravelDirectiveCheckbox themselves.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemPackageTravelDirectiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox packageTravelDirectiveCheckbox;

  @NonNull
  public final TextView packageTravelDirectiveText;

  private ItemPackageTravelDirectiveBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox packageTravelDirectiveCheckbox,
      @NonNull TextView packageTravelDirectiveText) {
    this.rootView = rootView;
    this.packageTravelDirectiveCheckbox = packageTravelDirectiveCheckbox;
    this.packageTravelDirectiveText = packageTravelDirectiveText;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageTravelDirectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageTravelDirectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines, where a true attachToParent with a null parent
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_package_travel_directive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageTravelDirectiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.package_travel_directive_checkbox;
      CheckBox packageTravelDirectiveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (packageTravelDirectiveCheckbox == null) {
        break missingId;
      }

      id = R.id.package_travel_directive_text;
      TextView packageTravelDirectiveText = ViewBindings.findChildViewById(rootView, id);
      if (packageTravelDirectiveText == null) {
        break missingId;
      }

      // Casting to FrameLayout means a rootView of any other class, such as one inflated from a
      // different layout, fails with ClassCastException.
      return new ItemPackageTravelDirectiveBinding((FrameLayout) rootView,
          packageTravelDirectiveCheckbox, packageTravelDirectiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
