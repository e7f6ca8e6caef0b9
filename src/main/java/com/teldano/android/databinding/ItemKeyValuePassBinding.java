/*
 * Gives typed access to the key/value pass row layout: a ConstraintLayout root holding a key text
 * and a value text. inflate builds the tree from the layout resource, optionally appends it to a
 * parent, and passes the root to bind. bind finds both texts by ID and builds the instance only
 * when both are present. Otherwise it throws, naming the missing ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemKeyValuePassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView keyText;

  @NonNull
  public final AppCompatTextView valueText;

  private ItemKeyValuePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView keyText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyValuePassBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned unattached, and its root layout attributes apply only once a caller
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyValuePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters. Attaching happens separately below, so with
    // attachToParent set to true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_key_value_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyValuePassBinding bind(@NonNull View rootView) {
    // The key text is looked up before the value text. If both are missing, the error names
    // key_text.
    int id;
    missingId: {
      id = R.id.key_text;
      AppCompatTextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemKeyValuePassBinding((ConstraintLayout) rootView, keyText, valueText);
    }
    // getResourceName converts the stored numeric ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
