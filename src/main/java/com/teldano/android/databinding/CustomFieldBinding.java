/*
 * Binds the custom_field layout against a parent the caller must supply. inflate attaches the
 * layout to that parent and then calls bind on the parent itself, so getRoot returns the caller's
 * parent. bind requires four ids somewhere below the given view and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldano.android.R;

import java.util.Objects;

public final class CustomFieldBinding implements ViewBinding {
  /**
   * This is the view passed to bind. After inflate it is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText cfFieldInput;

  @NonNull
  public final TextInputLayout cfFieldInputLayout;

  @NonNull
  public final TextView cfFieldName;

  @NonNull
  public final TextView cfFieldNameApproval;

  private CustomFieldBinding(@NonNull View rootView, @NonNull TextInputEditText cfFieldInput,
      @NonNull TextInputLayout cfFieldInputLayout, @NonNull TextView cfFieldName,
      @NonNull TextView cfFieldNameApproval) {
    this.rootView = rootView;
    this.cfFieldInput = cfFieldInput;
    this.cfFieldInputLayout = cfFieldInputLayout;
    this.cfFieldName = cfFieldName;
    this.cfFieldNameApproval = cfFieldNameApproval;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory, since no overload works without one. A null parent fails at once with
    // the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent because parent is non-null, so no
    // separate addView step is needed.
    inflater.inflate(R.layout.custom_field, parent);
    // Binding against parent makes the lookups cover all of parent's descendants. A view already
    // in parent with one of these ids can therefore be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static CustomFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cf_field_input;
      TextInputEditText cfFieldInput = ViewBindings.findChildViewById(rootView, id);
      if (cfFieldInput == null) {
        break missingId;
      }

      id = R.id.cf_field_input_layout;
      TextInputLayout cfFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cfFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.cf_field_name;
      TextView cfFieldName = ViewBindings.findChildViewById(rootView, id);
      if (cfFieldName == null) {
        break missingId;
      }

      id = R.id.cf_field_name_approval;
      TextView cfFieldNameApproval = ViewBindings.findChildViewById(rootView, id);
      if (cfFieldNameApproval == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView is stored without a cast, so any View
      // type is accepted as root.
      return new CustomFieldBinding(rootView, cfFieldInput, cfFieldInputLayout, cfFieldName,
          cfFieldNameApproval);
    }
    // id holds the first id that was not found, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
