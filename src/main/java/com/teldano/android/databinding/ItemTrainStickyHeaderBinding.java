/*
 * Wraps item_train_sticky_header, a layout that is one TextView at its root. bind does no child
 * lookup; it casts the view once for trainStickyHeader and once for the root. getRoot() and
 * trainStickyHeader are therefore the same object, and text set through either shows on that one
 * view.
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

public final class ItemTrainStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView trainStickyHeader;

  private ItemTrainStickyHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView trainStickyHeader) {
    this.rootView = rootView;
    this.trainStickyHeader = trainStickyHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_train_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainStickyHeaderBinding bind(@NonNull View rootView) {
    // Rejects null up front with a message naming the parameter, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView trainStickyHeader = (TextView) rootView;
    return new ItemTrainStickyHeaderBinding((TextView) rootView, trainStickyHeader);
  }
}
