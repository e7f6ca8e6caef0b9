/*
 * Binds item_add_entry, a ConstraintLayout holding one required AppCompatButton. inflate builds
 * the tree and passes the root to bind. bind looks up the button by ID and returns a holder
 * exposing it as addEntry, or throws NullPointerException naming the ID when the button is absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemAddEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addEntry;

  private ItemAddEntryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addEntry) {
    this.rootView = rootView;
    this.addEntry = addEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding the view to it is done below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEntryBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the code after the labelled block can name the missing view;
    // with a single child it is always R.id.add_entry when the throw is reached.
    int id;
    missingId: {
      id = R.id.add_entry;
      AppCompatButton addEntry = ViewBindings.findChildViewById(rootView, id);
      if (addEntry == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the button was found; a root of another
      // class throws ClassCastException here.
      return new ItemAddEntryBinding((ConstraintLayout) rootView, addEntry);
    }
    // Turns the integer ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
