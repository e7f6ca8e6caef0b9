/*
 * Binds the price filter layout: a seek bar for the price, labels for its minimum and maximum, and
 * a price text, under a ConstraintLayout root. inflate builds R.layout.layout_filter_price and
 * bind looks up max_value, min_value, seek_bar_price and text_price in that order. The first id
 * that cannot be found ends the call with a NullPointerException naming it, so a returned binding
 * always has all four widgets.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFilterPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final SeekBar seekBarPrice;

  @NonNull
  public final TextView textPrice;

  /**
   * Private and reached only from bind, so each stored view has already been located under the
   * root.
   */
  private LayoutFilterPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView maxValue,
      @NonNull TextView minValue, @NonNull SeekBar seekBarPrice, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.seekBarPrice = seekBarPrice;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; with attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_filter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPriceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.max_value;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.seek_bar_price;
      // The seek bar is found only after both value labels, so a layout missing min_value fails
      // before the seek bar is checked.
      SeekBar seekBarPrice = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the root must be a ConstraintLayout for the cast
      // to hold.
      return new LayoutFilterPriceBinding((ConstraintLayout) rootView, maxValue, minValue,
          seekBarPrice, textPrice);
    }
    // The reported name comes from the last id assigned before the break, e.g.
    // <package>:id/seek_bar_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
