/*
 * Binds the item_report_progress layout, whose root is a merge tag, so its three check boxes,
 * three checked steps and two dividers are added straight into a parent the caller supplies. That
 * parent becomes the binding's root, which is why there is no parentless inflate overload and no
 * attach flag. bind then looks up all eight children under the given view in order and throws on
 * the first one absent. The same bind also works on any view that already contains these IDs.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_report_progress.xml root element: merge
 */
public final class ItemReportProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final CheckedTextView firstStep;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final CheckedTextView secondStep;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckedTextView thirdStep;

  private ItemReportProgressBinding(@NonNull View rootView, @NonNull CheckBox firstCheckBox,
      @NonNull View firstDivider, @NonNull CheckedTextView firstStep,
      @NonNull CheckBox secondCheckBox, @NonNull View secondDivider,
      @NonNull CheckedTextView secondStep, @NonNull CheckBox thirdCheckBox,
      @NonNull CheckedTextView thirdStep) {
    this.rootView = rootView;
    this.firstCheckBox = firstCheckBox;
    this.firstDivider = firstDivider;
    this.firstStep = firstStep;
    this.secondCheckBox = secondCheckBox;
    this.secondDivider = secondDivider;
    this.secondStep = secondStep;
    this.thirdCheckBox = thirdCheckBox;
    this.thirdStep = thirdStep;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing group, so a null parent is rejected
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to the parent; it returns the parent,
    // so the result is not kept.
    inflater.inflate(R.layout.item_report_progress, parent);
    // Binding against the parent means the lookups search all of its children; if the parent
    // already held views with these IDs, findViewById can return those rather than the ones just
    // merged in.
    return bind(parent);
  }

  @NonNull
  public static ItemReportProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Eight lookups follow in a fixed order, first row to third; with only second_step and
      // third_step missing, the message names second_step.
      id = R.id.first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.first_step;
      CheckedTextView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.second_step;
      CheckedTextView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.third_check_box;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.third_step;
      CheckedTextView thirdStep = ViewBindings.findChildViewById(rootView, id);
      if (thirdStep == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ItemReportProgressBinding(rootView, firstCheckBox, firstDivider, firstStep,
          secondCheckBox, secondDivider, secondStep, thirdCheckBox, thirdStep);
    }
    // The name is resolved through the resources of the view bind was given, the parent when bind
    // was reached through inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
