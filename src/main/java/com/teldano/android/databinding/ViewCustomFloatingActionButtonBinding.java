/*
 * Binds a floating action button layout whose views are inflated straight into a parent supplied
 * by the caller, so this layout has no root of its own. inflate inflates into parent and then
 * binds parent itself, so getRoot returns that parent and the four lookups search within it.
 * Callers of bind must likewise pass the container that holds these views. A missing view is
 * reported by the resource name of the first absent id in lookup order.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldano.android.R;

public final class ViewCustomFloatingActionButtonBinding implements ViewBinding {
  /**
   * Holds the containing view rather than a view created from this layout, because inflate binds
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton instantOptionFab;

  @NonNull
  public final TextView instantOptionFlight;

  @NonNull
  public final TextView instantOptionHotel;

  @NonNull
  public final TextView instantOptionTrain;

  private ViewCustomFloatingActionButtonBinding(@NonNull View rootView,
      @NonNull FloatingActionButton instantOptionFab, @NonNull TextView instantOptionFlight,
      @NonNull TextView instantOptionHotel, @NonNull TextView instantOptionTrain) {
    this.rootView = rootView;
    this.instantOptionFab = instantOptionFab;
    this.instantOptionFlight = instantOptionFlight;
    this.instantOptionHotel = instantOptionHotel;
    this.instantOptionTrain = instantOptionTrain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: inflating through this class always
   * adds the views to an existing parent.
   */
  @NonNull
  public static ViewCustomFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime before inflating, so a null parent fails with the
    // parameter name rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated views to
    // parent. Its return value is ignored, and parent is bound directly.
    inflater.inflate(R.layout.view_custom_floating_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomFloatingActionButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // As in the other bindings, a break leaves id holding the failing lookup's id; the code after
    // the block runs only when a lookup fails.
    missingId:
    {
      // Worked case: if instant_option_hotel is absent, the fab and flight lookups succeed, the
      // break reports the hotel id, and instant_option_train is never searched.
      id = R.id.instant_option_fab;
      FloatingActionButton instantOptionFab = ViewBindings.findChildViewById(rootView, id);
      if (instantOptionFab == null) {
        break missingId;
      }

      id = R.id.instant_option_flight;
      TextView instantOptionFlight = ViewBindings.findChildViewById(rootView, id);
      if (instantOptionFlight == null) {
        break missingId;
      }

      id = R.id.instant_option_hotel;
      TextView instantOptionHotel = ViewBindings.findChildViewById(rootView, id);
      if (instantOptionHotel == null) {
        break missingId;
      }

      id = R.id.instant_option_train;
      TextView instantOptionTrain = ViewBindings.findChildViewById(rootView, id);
      if (instantOptionTrain == null) {
        break missingId;
      }

      return new ViewCustomFloatingActionButtonBinding(rootView, instantOptionFab,
          instantOptionFlight, instantOptionHotel, instantOptionTrain);
    }
    // Resolves the failing id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
