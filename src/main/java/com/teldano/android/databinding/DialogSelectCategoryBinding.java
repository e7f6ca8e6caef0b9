/*
 * Binds the dialog_select_category layout. Its ConstraintLayout root holds a header, a cancel
 * image, a RecyclerView, a RelativeLayout, a done button, and two included sub-layouts for an
 * error state and a progress indicator. inflate builds the tree and passes the root to bind. bind
 * casts the root, looks up each child id in order, and wraps the included views in
 * ErrorViewBinding and LoadingProgressBarBinding. The first missing id aborts the lookups with a
 * NullPointerException naming it.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class DialogSelectCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root layout under a second name, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottomSheetPastTrips;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView categoryCancel;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextView dialogLabelHeader;

  @NonNull
  public final AppCompatButton doneSelection;

  /**
   * Built by ErrorViewBinding.bind on the view found under error_view. That view must therefore be
   * a CardView containing error_iv, error_message, error_title and retry.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  /**
   * Built by passing the view found under progress_indicator to LoadingProgressBarBinding.bind.
   */
  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  private DialogSelectCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetPastTrips, @NonNull RelativeLayout buttonContainer,
      @NonNull ImageView categoryCancel, @NonNull RecyclerView categoryRecyclerView,
      @NonNull TextView dialogLabelHeader, @NonNull AppCompatButton doneSelection,
      @NonNull ErrorViewBinding errorView,
      @NonNull LoadingProgressBarBinding progressIndicator) {
    this.rootView = rootView;
    this.bottomSheetPastTrips = bottomSheetPastTrips;
    this.buttonContainer = buttonContainer;
    this.categoryCancel = categoryCancel;
    this.categoryRecyclerView = categoryRecyclerView;
    this.dialogLabelHeader = dialogLabelHeader;
    this.doneSelection = doneSelection;
    this.errorView = errorView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation, so a given parent only supplies layout params and
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_select_category, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, because the child search does not examine the root's own id.
      // This cast comes before any lookup, so a root of another type fails with ClassCastException
      // first.
      ConstraintLayout bottomSheetPastTrips = (ConstraintLayout) rootView;

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.category_cancel;
      ImageView categoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (categoryCancel == null) {
        break missingId;
      }

      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_label_header;
      TextView dialogLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogLabelHeader == null) {
        break missingId;
      }

      id = R.id.done_selection;
      AppCompatButton doneSelection = ViewBindings.findChildViewById(rootView, id);
      if (doneSelection == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Looked up as a plain View and then bound. A fault inside it therefore surfaces from
      // ErrorViewBinding.bind, naming an id from the error_view layout rather than one from this
      // layout.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding bindingErrorView = ErrorViewBinding.bind(errorView);

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      LoadingProgressBarBinding bindingProgressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      // Reached only after all seven lookups succeed. The root appears twice because
      // bottomSheetPastTrips is the same view.
      return new DialogSelectCategoryBinding((ConstraintLayout) rootView, bottomSheetPastTrips,
          buttonContainer, categoryCancel, categoryRecyclerView, dialogLabelHeader, doneSelection,
          bindingErrorView, bindingProgressIndicator);
    }
    // id still holds the lookup that failed; for example, with no done_selection child the message
    // ends in a name of the form package:id/done_selection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
