/*
 * Binds the item_date_selection views, a calendar image and date, hint and time labels, into an
 * already existing parent rather than creating a standalone row. inflate adds the layout's
 * children straight into the given parent and then binds that parent itself, so getRoot returns
 * the caller's container, not a new view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

import java.util.Objects;

public final class ItemDateSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelHint;

  @NonNull
  public final TextView labelTime;

  private ItemDateSelectionBinding(@NonNull View rootView, @NonNull ImageView calendarImage,
      @NonNull TextView labelDate, @NonNull TextView labelHint, @NonNull TextView labelTime) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.labelDate = labelDate;
    this.labelHint = labelHint;
    this.labelTime = labelTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent and why there is no overload without one.
    inflater.inflate(R.layout.item_date_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDateSelectionBinding bind(@NonNull View rootView) {
    int id;
    // rootView is kept as a plain View with no cast, so any view containing the four ids binds. id
    // tracks the current lookup, so the exception names the first one missing.
    missingId: {
      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_hint;
      TextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      return new ItemDateSelectionBinding(rootView, calendarImage, labelDate, labelHint, labelTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
