/*
 * Wraps one loyalty program list cell, with a name text and a down-arrow view as its required
 * children. inflate builds R.layout.loyalty_program_cell and passes the root to bind. bind looks
 * up both children by id in order, then casts the root to RelativeLayout. It returns the binding
 * or throws naming the first id it could not find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LoyaltyProgramCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loyaltyProgramListName;

  /**
   * Typed as plain View, so any view class with id revel_down_arrow satisfies bind; only its
   * presence is required.
   */
  @NonNull
  public final View revelDownArrow;

  /**
   * Private, so a cell binding comes only from bind after both children were found.
   */
  private LoyaltyProgramCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loyaltyProgramListName, @NonNull View revelDownArrow) {
    this.rootView = rootView;
    this.loyaltyProgramListName = loyaltyProgramListName;
    this.revelDownArrow = revelDownArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no container layout params. A list that adds the cell
   * must supply them.
   */
  @NonNull
  public static LoyaltyProgramCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView. attachToRoot is always false, so
   * bind gets the cell root rather than the parent.
   */
  @NonNull
  public static LoyaltyProgramCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_program_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups run in order with id updated first. If both views are missing, the message names
   * loyalty_program_list_name, the earlier one.
   */
  @NonNull
  public static LoyaltyProgramCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.loyalty_program_list_name;
      TextView loyaltyProgramListName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListName == null) {
        break missingId;
      }

      // Example: the name text is found but revel_down_arrow is absent. id is
      // R.id.revel_down_arrow at the break, and the message ends in id/revel_down_arrow.
      id = R.id.revel_down_arrow;
      View revelDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (revelDownArrow == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after both
      // children were found.
      return new LoyaltyProgramCellBinding((RelativeLayout) rootView, loyaltyProgramListName,
          revelDownArrow);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
