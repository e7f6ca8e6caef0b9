/*
 * Binds the item_take_off_time layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. There is one inflate overload, and it requires the
 * parent. It binds the parent itself, so getRoot returns that parent and the three child lookups
 * search it. A missing child ends bind with a NullPointerException naming its resource.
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

public final class ItemTakeOffTimeBinding implements ViewBinding {
  /**
   * Plain View, because the root is whatever container was passed in, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageTime;

  @NonNull
  public final TextView textHours;

  @NonNull
  public final TextView textTimeOfDay;

  private ItemTakeOffTimeBinding(@NonNull View rootView, @NonNull ImageView imageTime,
      @NonNull TextView textHours, @NonNull TextView textTimeOfDay) {
    this.rootView = rootView;
    this.imageTime = imageTime;
    this.textHours = textHours;
    this.textTimeOfDay = textTimeOfDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeOffTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException labelled parent before inflating, since
    // the layout is inflated into the parent and the parent is then bound.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the layout's views become parent's children
    // and the call's return value is not needed.
    inflater.inflate(R.layout.item_take_off_time, parent);
    // Binds parent rather than a root from this layout, so the lookups search parent's children
    // for the newly added views.
    return bind(parent);
  }

  @NonNull
  public static ItemTakeOffTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.image_time;
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.text_hours;
      TextView textHours = ViewBindings.findChildViewById(rootView, id);
      if (textHours == null) {
        break missingId;
      }

      id = R.id.text_time_of_day;
      TextView textTimeOfDay = ViewBindings.findChildViewById(rootView, id);
      if (textTimeOfDay == null) {
        break missingId;
      }

      // No cast: the root is stored as the View it was given.
      return new ItemTakeOffTimeBinding(rootView, imageTime, textHours, textTimeOfDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
