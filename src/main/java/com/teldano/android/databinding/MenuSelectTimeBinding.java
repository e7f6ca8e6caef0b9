/*
 * Binds the menu_select_time layout, whose ConstraintLayout root is also exposed as
 * bottomSheetMenuSelectTime, together with a divider, a label, a button and a NumberPicker. bind
 * first takes the root itself, then resolves the four children in order and throws on the first
 * one that is absent. inflate only inflates and optionally attaches before delegating to bind.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class MenuSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetMenuSelectTime;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final AppCompatButton selectTime;

  @NonNull
  public final NumberPicker timePicker;

  private MenuSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetMenuSelectTime, @NonNull View divider,
      @NonNull TextView labelSort, @NonNull AppCompatButton selectTime,
      @NonNull NumberPicker timePicker) {
    this.rootView = rootView;
    this.bottomSheetMenuSelectTime = bottomSheetMenuSelectTime;
    this.divider = divider;
    this.labelSort = labelSort;
    this.selectTime = selectTime;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's descendants, so the view carrying
      // the root's own id is obtained by casting rootView. bottomSheetMenuSelectTime and rootView
      // are therefore the same object. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout bottomSheetMenuSelectTime = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.select_time;
      // The generic lookup result is cast on assignment, so a view with this id that is not an
      // AppCompatButton throws ClassCastException instead of breaking out.
      AppCompatButton selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      // timePicker is the last lookup. Once it is found, every field is non-null, matching the
      // @NonNull annotations on the constructor.
      id = R.id.time_picker;
      NumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      return new MenuSelectTimeBinding((ConstraintLayout) rootView, bottomSheetMenuSelectTime,
          divider, labelSort, selectTime, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
