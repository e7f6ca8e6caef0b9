/*
 * Binds the item_report_info layout: a ConstraintLayout root that is also exposed as container,
 * and two text views, textView42 and viewPastTrips. Every inflate path ends in bind, which checks
 * the two children in order and throws on the first missing one, so a returned binding never holds
 * a null field.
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

import com.teldano.android.R;

/**
 * Class for item_report_info.xml root element: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class ItemReportInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as the root; both fields point at one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView viewPastTrips;

  private ItemReportInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textView42,
      @NonNull TextView viewPastTrips) {
    this.rootView = rootView;
    this.container = container;
    this.textView42 = textView42;
    this.viewPastTrips = viewPastTrips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root, which bind casts; attaching here would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException, not the
      // missing-view message; id is still unset here, but no break can reach the throw before it
      // is assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.view_past_trips;
      TextView viewPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (viewPastTrips == null) {
        break missingId;
      }

      return new ItemReportInfoBinding((ConstraintLayout) rootView, container, textView42,
          viewPastTrips);
    }
    // Example: if textView42 is present and view_past_trips is not, id holds the view_past_trips
    // ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
