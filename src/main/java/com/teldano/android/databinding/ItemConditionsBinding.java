/*
 * Binds the three views of the item_conditions layout, whose top-level elements are inflated
 * straight into a caller-supplied parent instead of under a root of their own. inflate therefore
 * attaches to the parent and binds the parent itself. The binding's root is that container, and
 * the icon, subtitle and title are found among its descendants.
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

public final class ItemConditionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView conditionsIcon;

  @NonNull
  public final TextView conditionsSubtitle;

  @NonNull
  public final TextView conditionsTitle;

  private ItemConditionsBinding(@NonNull View rootView, @NonNull ImageView conditionsIcon,
      @NonNull TextView conditionsSubtitle, @NonNull TextView conditionsTitle) {
    this.rootView = rootView;
    this.conditionsIcon = conditionsIcon;
    this.conditionsSubtitle = conditionsSubtitle;
    this.conditionsTitle = conditionsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here; a null one fails with a NullPointerException whose message is
    // "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so nothing is added by
    // hand.
    inflater.inflate(R.layout.item_conditions, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conditions_icon;
      ImageView conditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionsIcon == null) {
        break missingId;
      }

      id = R.id.conditions_subtitle;
      TextView conditionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsSubtitle == null) {
        break missingId;
      }

      id = R.id.conditions_title;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      // rootView is kept as given with no cast, so any View type can serve as the root.
      return new ItemConditionsBinding(rootView, conditionsIcon, conditionsSubtitle,
          conditionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
