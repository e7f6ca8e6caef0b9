/*
 * Binds the loyalty programs picker layout, exposing its filter EditText and the RecyclerView of
 * programs under a LinearLayout root. The two inflate overloads both lead into bind. bind also
 * works on a view inflated elsewhere, as long as that view is a LinearLayout containing both ids.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LoyaltyProgramsPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filter;

  @NonNull
  public final RecyclerView loyaltyProgramsPickerList;

  private LoyaltyProgramsPickerBinding(@NonNull LinearLayout rootView, @NonNull EditText filter,
      @NonNull RecyclerView loyaltyProgramsPickerList) {
    this.rootView = rootView;
    this.filter = filter;
    this.loyaltyProgramsPickerList = loyaltyProgramsPickerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProgramsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyProgramsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_programs_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyProgramsPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first absent view stops the search, so the thrown
      // message reports only that one id even if others are also missing.
      id = R.id.filter;
      EditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.loyalty_programs_picker_list;
      RecyclerView loyaltyProgramsPickerList = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramsPickerList == null) {
        break missingId;
      }

      return new LoyaltyProgramsPickerBinding((LinearLayout) rootView, filter,
          loyaltyProgramsPickerList);
    }
    // Reached only by a break, since the success path returns inside the labeled block.
    // getResourceName gives the full name of the missing id in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
