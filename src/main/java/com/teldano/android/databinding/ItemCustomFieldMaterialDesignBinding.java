/*
 * Binds the item_custom_field_material_design layout, whose root is a TextInputLayout wrapping one
 * TextInputEditText. bind looks up only the edit text by id. The text input layout field is the
 * root itself, so customFieldTextInputLayout and getRoot return the same object. Inflation goes
 * through the same inflate-then-bind path, and a missing edit text ends in a NullPointerException
 * naming its id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

public final class ItemCustomFieldMaterialDesignBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText customFieldEditText;

  @NonNull
  public final TextInputLayout customFieldTextInputLayout;

  private ItemCustomFieldMaterialDesignBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText customFieldEditText,
      @NonNull TextInputLayout customFieldTextInputLayout) {
    this.rootView = rootView;
    this.customFieldEditText = customFieldEditText;
    this.customFieldTextInputLayout = customFieldTextInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFieldMaterialDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFieldMaterialDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root joins parent only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_field_material_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFieldMaterialDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_field_edit_text;
      TextInputEditText customFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (customFieldEditText == null) {
        break missingId;
      }

      // The root layout itself is the text input layout
      TextInputLayout customFieldTextInputLayout = (TextInputLayout) rootView;

      // The root argument and customFieldTextInputLayout are the same rootView; a root that is not
      // a TextInputLayout has already thrown ClassCastException at the earlier cast.
      return new ItemCustomFieldMaterialDesignBinding((TextInputLayout) rootView,
          customFieldEditText, customFieldTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
