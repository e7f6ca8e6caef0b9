/*
 * Wraps the layout_airline_item layout, whose root view is itself the CheckBox, so bind makes no
 * id lookups and cannot fail on a missing view. rootView and airlineCheckbox refer to the same
 * object, so state changed through one reference shows through the other.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class LayoutAirlineItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox airlineCheckbox;

  private LayoutAirlineItemBinding(@NonNull CheckBox rootView, @NonNull CheckBox airlineCheckbox) {
    this.rootView = rootView;
    this.airlineCheckbox = airlineCheckbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAirlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_airline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAirlineItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException when the given view is not a CheckBox.
    CheckBox airlineCheckbox = (CheckBox) rootView;

    return new LayoutAirlineItemBinding((CheckBox) rootView, airlineCheckbox);
  }
}
