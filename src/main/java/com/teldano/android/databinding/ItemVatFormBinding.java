/*
 * Binds the item_vat_form layout: a LinearLayout root holding two TextInputLayout and
 * TextInputEditText pairs, for an amount and a vat value, plus a delete ImageButton. Every inflate
 * path ends in bind. bind looks up the five children by id, throws at the first one it cannot
 * find, and otherwise hands all of them to the private constructor. Since bind is the only place
 * instances are created, each public field is non-null and points at a view inside the root it was
 * bound from.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class ItemVatFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each edit text and its TextInputLayout are found by separate lookups, so either half of a pair
   * can be the view an exception names.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountTextInput;

  @NonNull
  public final ImageButton deleteVat;

  @NonNull
  public final TextInputEditText vatEditText;

  @NonNull
  public final TextInputLayout vatTextInput;

  private ItemVatFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountTextInput,
      @NonNull ImageButton deleteVat, @NonNull TextInputEditText vatEditText,
      @NonNull TextInputLayout vatTextInput) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountTextInput = amountTextInput;
    this.deleteVat = deleteVat;
    this.vatEditText = vatEditText;
    this.vatTextInput = vatTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVatFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vat_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVatFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookup order is amount_edit_text, amount_text_input, delete_vat, vat_edit_text,
    // vat_text_input. If both delete_vat and vat_text_input are absent, the message names
    // delete_vat because it is reached first.
    missingId: {
      id = R.id.amount_edit_text;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amount_text_input;
      TextInputLayout amountTextInput = ViewBindings.findChildViewById(rootView, id);
      if (amountTextInput == null) {
        break missingId;
      }

      id = R.id.delete_vat;
      ImageButton deleteVat = ViewBindings.findChildViewById(rootView, id);
      if (deleteVat == null) {
        break missingId;
      }

      id = R.id.vat_edit_text;
      TextInputEditText vatEditText = ViewBindings.findChildViewById(rootView, id);
      if (vatEditText == null) {
        break missingId;
      }

      id = R.id.vat_text_input;
      TextInputLayout vatTextInput = ViewBindings.findChildViewById(rootView, id);
      if (vatTextInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemVatFormBinding((LinearLayout) rootView, amountEditText, amountTextInput,
          deleteVat, vatEditText, vatTextInput);
    }
    // getResourceName returns the full package:type/entry name, for example
    // "com.teldano.android:id/vat_text_input", which is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of the five views therefore fails here at bind time, before any field
    // can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
