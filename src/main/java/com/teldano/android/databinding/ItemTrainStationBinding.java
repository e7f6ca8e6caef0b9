/*
 * Wraps the item_train_station layout, whose root is itself a TextView, so bind searches for
 * nothing. bind casts the given view and stores it twice, as rootView and as trainStationName.
 * Both fields therefore point at the same object.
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

public final class ItemTrainStationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView trainStationName;

  private ItemTrainStationBinding(@NonNull TextView rootView, @NonNull TextView trainStationName) {
    this.rootView = rootView;
    this.trainStationName = trainStationName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_train_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainStationBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException naming rootView when null is passed, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView trainStationName = (TextView) rootView;
    return new ItemTrainStationBinding((TextView) rootView, trainStationName);
  }
}
