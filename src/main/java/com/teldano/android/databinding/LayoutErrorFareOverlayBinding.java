/*
 * Wraps the fare-overlay error layout, a LinearLayout root with two text views. inflate builds the
 * tree and optionally attaches it, then bind looks up both views and returns them with the root,
 * or throws if either is absent.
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

public final class LayoutErrorFareOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  private LayoutErrorFareOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView24, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorFareOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorFareOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_fare_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorFareOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      TextView textView24 = ViewBindings.findChildViewById(rootView, R.id.textView24);
      if (textView24 == null) {
        id = R.id.textView24;
        break missingId;
      }

      TextView textView25 = ViewBindings.findChildViewById(rootView, R.id.textView25);
      if (textView25 == null) {
        id = R.id.textView25;
        break missingId;
      }

      // Both lookups succeeded here. The root cast to LinearLayout throws ClassCastException if
      // the layout's top view is of another type.
      return new LayoutErrorFareOverlayBinding((LinearLayout) rootView, textView24, textView25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the missing view's id. For example, a
    // layout without textView25 fails with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
