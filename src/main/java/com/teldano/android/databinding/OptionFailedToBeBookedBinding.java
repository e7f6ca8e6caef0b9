/*
 * Binds the option_failed_to_be_booked layout, whose root is itself the single TextView, so the
 * binding holds that one view under two names. bind performs no child search, and can fail only on
 * a null root or a root that is not a TextView.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class OptionFailedToBeBookedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView optionFailedToBeBooked;

  private OptionFailedToBeBookedBinding(@NonNull TextView rootView,
      @NonNull TextView optionFailedToBeBooked) {
    this.rootView = rootView;
    this.optionFailedToBeBooked = optionFailedToBeBooked;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionFailedToBeBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionFailedToBeBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_failed_to_be_booked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionFailedToBeBookedBinding bind(@NonNull View rootView) {
    // The explicit null check turns a null argument into a NullPointerException with the message
    // rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // optionFailedToBeBooked and rootView are the same object; a root of another type throws
    // ClassCastException.
    TextView optionFailedToBeBooked = (TextView) rootView;

    return new OptionFailedToBeBookedBinding((TextView) rootView, optionFailedToBeBooked);
  }
}
