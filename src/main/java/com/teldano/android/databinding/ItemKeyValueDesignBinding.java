/*
 * Gives typed access to the key/value row layout, which is inflated directly into a
 * caller-supplied parent rather than producing its own root. inflate adds the layout's children to
 * parent and then binds parent itself. bind finds the call-to-action button, key label, start icon
 * and value label by ID beneath that parent. Because the binding's root is the parent, getRoot
 * returns a view that also holds whatever else the parent contains.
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

public final class ItemKeyValueDesignBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ctaButton;

  @NonNull
  public final TextView keyLabel;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView valueLabel;

  private ItemKeyValueDesignBinding(@NonNull View rootView, @NonNull ImageView ctaButton,
      @NonNull TextView keyLabel, @NonNull ImageView startIcon, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.keyLabel = keyLabel;
    this.startIcon = startIcon;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists, because the layout needs a parent to inflate into.
   */
  @NonNull
  public static ItemKeyValueDesignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check fails fast. A null parent here would otherwise reach the inflater with
    // nothing to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag, a non-null parent means the inflated children are added straight
    // into parent.
    inflater.inflate(R.layout.item_key_value_design, parent);
    // The parent is bound, not the inflated result, because the looked-up views now live directly
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static ItemKeyValueDesignBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, so after a break it names the first missing view in the
    // order ctaButton, keyLabel, startIcon, valueLabel.
    int id;
    missingId: {
      id = R.id.ctaButton;
      ImageView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.keyLabel;
      TextView keyLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyLabel == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new ItemKeyValueDesignBinding(rootView, ctaButton, keyLabel, startIcon, valueLabel);
    }
    // The error path is reached only by a break. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
