/*
 * Holds typed references to the views of the item_uploading_images layout: a ConstraintLayout root
 * with three TextViews and a ProgressBar. Both inflate overloads produce the root view and pass it
 * to bind. bind looks up each child by id and checks that it is present, and only then builds the
 * instance through the private constructor, so a binding it returns never holds a null field. The
 * fields are final and are set once, so later changes to the view tree do not update them.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemUploadingImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final ProgressBar uploadingProgress;

  private ItemUploadingImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreInfo, @NonNull TextView retry, @NonNull TextView textProgress,
      @NonNull ProgressBar uploadingProgress) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
    this.retry = retry;
    this.textProgress = textProgress;
    this.uploadingProgress = uploadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadingImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and the caller must
    // attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadingImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout params for the
    // root, and attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_uploading_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadingImagesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, and the first null exits the block with id still holding
    // that view's id. With more_info present and retry missing, the exception names retry, and
    // text_progress is never searched.
    missingId: {
      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.uploading_progress;
      ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new ItemUploadingImagesBinding((ConstraintLayout) rootView, moreInfo, retry,
          textProgress, uploadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
