/*
 * Binds the upgrade-details item layout to a title label and a LinearLayout meant to hold upgrade
 * entries. inflate builds the tree from item_upgrade_details and passes the root to bind. bind
 * looks up both children and throws, naming the id, if either is missing.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemUpgradeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Only the container is bound. Any rows placed in it are added and read by other code through
   * this reference.
   */
  @NonNull
  public final LinearLayout upgradesContainer;

  private ItemUpgradeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout upgradesContainer) {
    this.rootView = rootView;
    this.title = title;
    this.upgradesContainer = upgradesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; asking to attach with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_upgrade_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeDetailsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A break skips the return, so the throw below reports whichever of the two ids was last
    // assigned.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrades_container;
      LinearLayout upgradesContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradesContainer == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemUpgradeDetailsBinding((ConstraintLayout) rootView, title, upgradesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
