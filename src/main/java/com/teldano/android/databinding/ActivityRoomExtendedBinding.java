/*
 * Wraps the activity_room_extended layout: a CoordinatorLayout root holding one required
 * FrameLayout, contentFrame. inflate creates the view tree and bind checks for that single child,
 * building the binding or throwing a NullPointerException that names the id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

@SuppressWarnings("ALL")
public final class ActivityRoomExtendedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Called only from bind, once contentFrame is known to be non-null.
   */
  private ActivityRoomExtendedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; it is added only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_room_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomExtendedBinding bind(@NonNull View rootView) {
    int id;
    // With one id there is one possible break, so any exception names contentFrame.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after the lookup succeeds.
      return new ActivityRoomExtendedBinding((CoordinatorLayout) rootView, contentFrame);
    }
    // The message holds the resource name, such as "...:id/contentFrame", rather than the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
