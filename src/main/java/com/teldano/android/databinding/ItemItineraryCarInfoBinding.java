/*
 * Binds the item_itinerary_car_info layout, a ConstraintLayout root with five required children,
 * to typed fields. inflate builds the tree and calls bind, which finds each child by ID and passes
 * them to the private constructor. bind throws when any one child is missing, so a returned object
 * always has all five.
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

public final class ItemItineraryCarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalDriverLabel;

  @NonNull
  public final TextView gearboxLabel;

  @NonNull
  public final TextView milageLabel;

  @NonNull
  public final TextView navigationLabel;

  /**
   * Typed as plain View, so any view class with this ID passes the assignment in bind. The four
   * TextView lookups, by contrast, fail with ClassCastException on a different class.
   */
  @NonNull
  public final View view9;

  private ItemItineraryCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalDriverLabel, @NonNull TextView gearboxLabel,
      @NonNull TextView milageLabel, @NonNull TextView navigationLabel, @NonNull View view9) {
    this.rootView = rootView;
    this.additionalDriverLabel = additionalDriverLabel;
    this.gearboxLabel = gearboxLabel;
    this.milageLabel = milageLabel;
    this.navigationLabel = navigationLabel;
    this.view9 = view9;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to give the root layout parameters during inflation. Attaching is done
   * separately by addView, so root is the layout's own root. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemItineraryCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_itinerary_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryCarInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.additional_driver_label;
      TextView additionalDriverLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalDriverLabel == null) {
        break missingId;
      }

      id = R.id.gearbox_label;
      TextView gearboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (gearboxLabel == null) {
        break missingId;
      }

      // The five lookups run in a fixed order. If milage_label and view9 are both absent, the
      // exception names only milage_label.
      id = R.id.milage_label;
      TextView milageLabel = ViewBindings.findChildViewById(rootView, id);
      if (milageLabel == null) {
        break missingId;
      }

      id = R.id.navigation_label;
      TextView navigationLabel = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabel == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast fails with ClassCastException
      // if bind is handed a view that is not a ConstraintLayout.
      return new ItemItineraryCarInfoBinding((ConstraintLayout) rootView, additionalDriverLabel,
          gearboxLabel, milageLabel, navigationLabel, view9);
    }
    // id is the ID that failed its lookup, reported in full, for example
    // "com.teldano.android:id/milageLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
