/*
 * Wraps a spacer layout that has no views to look up, so the binding holds only its root. inflate
 * builds the layout and passes it to bind, which rejects null and stores the view as is. Two
 * spacer instances inside the traveler profile binding are each wrapped by this class.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class TravelerProfileFragmentSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TravelerProfileFragmentSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelerProfileFragmentSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Like the profile binding, this uses false at inflation so parent only supplies layout params,
   * then attaches with addView; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static TravelerProfileFragmentSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.traveler_profile_fragment_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelerProfileFragmentSpacerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a Java caller from passing null, so this check fails
    // fast with the parameter name instead of storing null for getRoot to return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TravelerProfileFragmentSpacerBinding(rootView);
  }
}
