/*
 * Binds the item_single_airport layout: country, airport-name and flight-code text views plus
 * imageView8, under a ConstraintLayout root. Both inflate overloads build the tree and pass its
 * root to bind. bind finds the four children by ID in turn and returns the binding only when all
 * exist; otherwise it throws a NullPointerException that names the first missing resource.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemSingleAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textAirportName;

  @NonNull
  public final TextView textFlightCode;

  /**
   * Private, and reached only from bind, after each argument has been found and typed by the
   * lookups.
   */
  private ItemSingleAirportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView country,
      @NonNull ImageView imageView8, @NonNull TextView textAirportName,
      @NonNull TextView textFlightCode) {
    this.rootView = rootView;
    this.country = country;
    this.imageView8 = imageView8;
    this.textAirportName = textAirportName;
    this.textFlightCode = textFlightCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch of the
    // three-argument overload is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to create matching layout params. Any attachment is the
    // addView call below.
    View root = inflater.inflate(R.layout.item_single_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleAirportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Each step writes id before searching, so the error path knows which child failed. For
    // example, with country present but imageView8 absent, the exception names imageView8 and
    // text_airport_name is never searched.
    missingId: {
      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.text_airport_name;
      TextView textAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textAirportName == null) {
        break missingId;
      }

      id = R.id.text_flight_code;
      TextView textFlightCode = ViewBindings.findChildViewById(rootView, id);
      if (textFlightCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ItemSingleAirportBinding((ConstraintLayout) rootView, country, imageView8,
          textAirportName, textFlightCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
