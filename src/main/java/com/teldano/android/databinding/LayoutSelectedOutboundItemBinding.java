/*
 * Binds the selected-outbound item view tree, a LinearLayout root with one TextView header. Both
 * inflate overloads pass the new tree to bind, which looks up the header and either wraps both
 * views in a binding or throws naming the missing ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutSelectedOutboundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedOutboundHeader;

  private LayoutSelectedOutboundItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectedOutboundHeader) {
    this.rootView = rootView;
    this.selectedOutboundHeader = selectedOutboundHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedOutboundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedOutboundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this layout's root; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_selected_outbound_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedOutboundItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.selected_outbound_header;
      TextView selectedOutboundHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectedOutboundHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new LayoutSelectedOutboundItemBinding((LinearLayout) rootView,
          selectedOutboundHeader);
    }
    // Reached only when the header lookup fails, so the name always ends in
    // id/selected_outbound_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
