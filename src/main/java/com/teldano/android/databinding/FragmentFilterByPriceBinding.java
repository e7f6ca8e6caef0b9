/*
 * Binds a price filter layout: a ConstraintLayout root holding four text views and a
 * CrystalRangeSeekbar. bind resolves each child by id in the order written, and the first absent
 * one ends the labeled block and produces a NullPointerException naming it. inflate only creates
 * the tree and delegates to bind, so both paths share the same checks.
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

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.teldano.android.R;

public final class FragmentFilterByPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelPerNight;

  @NonNull
  public final TextView labelSeparator;

  @NonNull
  public final TextView maxRange;

  @NonNull
  public final TextView minRange;

  @NonNull
  public final CrystalRangeSeekbar seekBar;

  private FragmentFilterByPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPerNight, @NonNull TextView labelSeparator, @NonNull TextView maxRange,
      @NonNull TextView minRange, @NonNull CrystalRangeSeekbar seekBar) {
    this.rootView = rootView;
    this.labelPerNight = labelPerNight;
    this.labelSeparator = labelSeparator;
    this.maxRange = maxRange;
    this.minRange = minRange;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterByPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterByPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_filter_by_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterByPriceBinding bind(@NonNull View rootView) {
    // Left holding the id of the view being looked up, which the code after the block reads to
    // build the error.
    int id;
    missingId: {
      id = R.id.label_per_night;
      // Each lookup searches the root's descendants, not the root itself, and returns null when
      // the id is absent.
      TextView labelPerNight = ViewBindings.findChildViewById(rootView, id);
      if (labelPerNight == null) {
        break missingId;
      }

      id = R.id.label_separator;
      TextView labelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (labelSeparator == null) {
        break missingId;
      }

      id = R.id.max_range;
      TextView maxRange = ViewBindings.findChildViewById(rootView, id);
      if (maxRange == null) {
        break missingId;
      }

      id = R.id.min_range;
      TextView minRange = ViewBindings.findChildViewById(rootView, id);
      if (minRange == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The result is cast to the CrystalRangeSeekbar type; a different widget under seek_bar
      // throws ClassCastException rather than taking the missing-view path.
      CrystalRangeSeekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // All five views exist at this point; the root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentFilterByPriceBinding((ConstraintLayout) rootView, labelPerNight,
          labelSeparator, maxRange, minRange, seekBar);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name such as
    // com.teldano.android:id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
