/*
 * Binds the train-leg itinerary layout to typed fields for a back button, a text view and a list
 * of train changes. inflate builds R.layout.activity_itinerary_train_leg and hands its root to
 * bind. bind looks up three ids in order and constructs the object only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityItineraryTrainLegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final RecyclerView trainChanges;

  private ActivityItineraryTrainLegBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView textView27,
      @NonNull RecyclerView trainChanges) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.textView27 = textView27;
    this.trainChanges = trainChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryTrainLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryTrainLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_itinerary_train_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryTrainLegBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id set to that view, skipping the
    // constructor.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.train_changes;
      RecyclerView trainChanges = ViewBindings.findChildViewById(rootView, id);
      if (trainChanges == null) {
        break missingId;
      }

      // rootView is cast only after the three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityItineraryTrainLegBinding((ConstraintLayout) rootView, backButton,
          textView27, trainChanges);
    }
    // If back_button and textView27 are found but train_changes is not, id is R.id.train_changes
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
