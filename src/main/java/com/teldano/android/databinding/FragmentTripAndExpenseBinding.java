/*
 * Wraps the fragment_trip_and_expense layout, whose root is itself a ConstraintLayout, in a typed
 * holder. Either inflate overload builds the view tree from that layout and hands it to bind. bind
 * casts the root and stores the same object twice: as the private root that getRoot returns and as
 * the public constraintLayout field.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class FragmentTripAndExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private FragmentTripAndExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAndExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripAndExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params for the root; attaching
    // is left to the step below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_trip_and_expense, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, which is why
      // the one-argument overload passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripAndExpenseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed because the only bound view is the root; a root of any other
    // class fails this cast with ClassCastException.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new FragmentTripAndExpenseBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
