/*
 * Wraps the loading progress bar layout, whose root view is itself the progress bar, so there are
 * no child lookups. bind checks for null, casts the root, and stores that one object as both
 * rootView and progressBar.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class LoadingProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  /**
   * Same object as rootView, so getRoot and progressBar always refer to a single view.
   */
  @NonNull
  public final ProgressBar progressBar;

  private LoadingProgressBarBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying attachToParent true requires a non-null parent. Passing false to the inflater keeps
   * the returned view the ProgressBar root, which bind casts.
   */
  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressBarBinding bind(@NonNull View rootView) {
    // Explicit null check, because the annotation alone does not stop a null argument, and a null
    // would otherwise surface only at the cast with no message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here; no id-based message is
    // produced.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new LoadingProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
