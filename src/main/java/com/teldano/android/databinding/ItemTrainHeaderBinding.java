/*
 * Binds the item_train_header layout: four text views for the stations, the date and train_image,
 * plus trainContainer, which is the ConstraintLayout root itself. The inflate overloads create the
 * tree and pass its root to bind. bind searches children by ID for the text views and takes
 * trainContainer from the root without a lookup. The first child not found leads to a
 * NullPointerException naming its resource.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemTrainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationTrainStation;

  @NonNull
  public final TextView fromTrainStation;

  /**
   * The same object as the private root, exposed publicly under this name, so getRoot and
   * trainContainer return the same view.
   */
  @NonNull
  public final ConstraintLayout trainContainer;

  @NonNull
  public final TextView trainDate;

  @NonNull
  public final TextView trainImage;

  private ItemTrainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destinationTrainStation, @NonNull TextView fromTrainStation,
      @NonNull ConstraintLayout trainContainer, @NonNull TextView trainDate,
      @NonNull TextView trainImage) {
    this.rootView = rootView;
    this.destinationTrainStation = destinationTrainStation;
    this.fromTrainStation = fromTrainStation;
    this.trainContainer = trainContainer;
    this.trainDate = trainDate;
    this.trainImage = trainImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_train_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.destination_train_station;
      TextView destinationTrainStation = ViewBindings.findChildViewById(rootView, id);
      if (destinationTrainStation == null) {
        break missingId;
      }

      id = R.id.from_train_station;
      TextView fromTrainStation = ViewBindings.findChildViewById(rootView, id);
      if (fromTrainStation == null) {
        break missingId;
      }

      // No lookup here: the container is the root, so id is not updated and this step can never be
      // the reported missing view. A root that is not a ConstraintLayout fails this cast after the
      // two station lookups and before train_date is searched.
      ConstraintLayout trainContainer = (ConstraintLayout) rootView;

      id = R.id.train_date;
      TextView trainDate = ViewBindings.findChildViewById(rootView, id);
      if (trainDate == null) {
        break missingId;
      }

      id = R.id.train_image;
      TextView trainImage = ViewBindings.findChildViewById(rootView, id);
      if (trainImage == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and trainContainer refer to the same
      // view.
      return new ItemTrainHeaderBinding((ConstraintLayout) rootView, destinationTrainStation,
          fromTrainStation, trainContainer, trainDate, trainImage);
    }
    // id holds the ID of the lookup that failed, which can only be one of the four text-view IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
