/*
 * Binds the item_amenities_header layout, holding its root ConstraintLayout plus a Space and a
 * TextView found by ID. Inflation and binding run in one order: inflate builds the view tree,
 * optionally adds it to a parent, and then bind checks both children and builds the instance.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemAmenitiesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView textView2;

  private ItemAmenitiesHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Space space2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.space2 = space2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenitiesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenitiesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The root is added by addView only when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_amenities_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenitiesHeaderBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order. If space2 is missing, the block stops at once and the error
      // names R.id.space2, even if textView2 is missing too.
      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that isn't a ConstraintLayout fails this
      // cast.
      return new ItemAmenitiesHeaderBinding((ConstraintLayout) rootView, space2, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
