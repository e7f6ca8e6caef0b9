/*
 * Binds item_airport_option, a ConstraintLayout row with two required text views, one for the
 * airport name and one for the flight code. inflate builds the tree from the layout and passes the
 * root to bind. bind finds the children by ID in that order and either returns a holder with both
 * fields set or throws NullPointerException naming the first one not found.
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

public final class ItemAirportOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAirportName;

  @NonNull
  public final TextView textFlightCode;

  private ItemAirportOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAirportName, @NonNull TextView textFlightCode) {
    this.rootView = rootView;
    this.textAirportName = textAirportName;
    this.textFlightCode = textFlightCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below and only when asked for.
    View root = inflater.inflate(R.layout.item_airport_option, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirportOptionBinding bind(@NonNull View rootView) {
    // id holds whichever ID is being looked up, so a break leaves it naming the missing child. For
    // example, if text_airport_name is found but text_flight_code is not, id equals
    // R.id.text_flight_code when the block exits, and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.text_airport_name;
      TextView textAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textAirportName == null) {
        break missingId;
      }

      // Looked up only after the airport name was found; if both are missing, the error reports
      // text_airport_name alone.
      id = R.id.text_flight_code;
      TextView textFlightCode = ViewBindings.findChildViewById(rootView, id);
      if (textFlightCode == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups succeed, so a root of the wrong class
      // throws ClassCastException here instead of the missing-view error.
      return new ItemAirportOptionBinding((ConstraintLayout) rootView, textAirportName,
          textFlightCode);
    }
    // getResourceName converts the integer ID into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
