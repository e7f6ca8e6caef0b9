/*
 * Binds ic_add_edit_card_next_step, a layout whose only view is a TextView root. That view is
 * available both from getRoot and from the textViewNextStep field. inflate creates it from the
 * layout resource and passes it to bind, which checks for null and casts.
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

public final class IcAddEditCardNextStepBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewNextStep;

  private IcAddEditCardNextStepBinding(@NonNull TextView rootView,
      @NonNull TextView textViewNextStep) {
    this.rootView = rootView;
    this.textViewNextStep = textViewNextStep;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IcAddEditCardNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcAddEditCardNextStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; it is attached below when attachToParent is true.
    View root = inflater.inflate(R.layout.ic_add_edit_card_next_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcAddEditCardNextStepBinding bind(@NonNull View rootView) {
    // Stops a null argument from slipping through the cast and producing a holder with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; no child lookup is needed since the
    // root is the only bound view.
    TextView textViewNextStep = (TextView) rootView;

    return new IcAddEditCardNextStepBinding((TextView) rootView, textViewNextStep);
  }
}
