/*
 * Binds the fragment_train_checkout_summary layout: a ConstraintLayout root with a back image, a
 * divider, a checkout label, a checkout RecyclerView and two included layouts, a loading indicator
 * and a retry view. inflate builds the tree and passes the root to bind. bind resolves the six
 * children in order and wraps the included roots as LoadingProgressBarBinding and
 * ErrorViewBinding. It either returns a binding with no null fields or throws for the first
 * missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentTrainCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backFromSummary;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelCheckout;

  @NonNull
  public final LoadingProgressBarBinding progressIndicator;

  @NonNull
  public final RecyclerView recyclerViewCheckout;

  /**
   * The retry view is an ErrorViewBinding, so its inner controls are reached through that binding,
   * not by lookups on this root.
   */
  @NonNull
  public final ErrorViewBinding trainRetryView;

  private FragmentTrainCheckoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backFromSummary, @NonNull View divider, @NonNull TextView labelCheckout,
      @NonNull LoadingProgressBarBinding progressIndicator,
      @NonNull RecyclerView recyclerViewCheckout, @NonNull ErrorViewBinding trainRetryView) {
    this.rootView = rootView;
    this.backFromSummary = backFromSummary;
    this.divider = divider;
    this.labelCheckout = labelCheckout;
    this.progressIndicator = progressIndicator;
    this.recyclerViewCheckout = recyclerViewCheckout;
    this.trainRetryView = trainRetryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_train_checkout_summary, parent, false);
    // Attaching after inflation, not inside inflate, keeps root as the layout's own view. parent
    // must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainCheckoutSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView backFromSummary = ViewBindings.findChildViewById(rootView, R.id.back_from_summary);
      if (backFromSummary == null) {
        id = R.id.back_from_summary;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView labelCheckout = ViewBindings.findChildViewById(rootView, R.id.label_checkout);
      if (labelCheckout == null) {
        id = R.id.label_checkout;
        break missingId;
      }

      // Checked for null before LoadingProgressBarBinding.bind, so a missing include is reported
      // as progress_indicator.
      View progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
      if (progressIndicator == null) {
        id = R.id.progress_indicator;
        break missingId;
      }
      LoadingProgressBarBinding binding_progressIndicator = LoadingProgressBarBinding.bind(progressIndicator);

      RecyclerView recyclerViewCheckout = ViewBindings.findChildViewById(rootView, R.id.recycler_view_checkout);
      if (recyclerViewCheckout == null) {
        id = R.id.recycler_view_checkout;
        break missingId;
      }

      View trainRetryView = ViewBindings.findChildViewById(rootView, R.id.train_retry_view);
      if (trainRetryView == null) {
        id = R.id.train_retry_view;
        break missingId;
      }
      // Only the binding is kept. The raw train_retry_view reference is not stored after this
      // line.
      ErrorViewBinding binding_trainRetryView = ErrorViewBinding.bind(trainRetryView);

      return new FragmentTrainCheckoutSummaryBinding((ConstraintLayout) rootView, backFromSummary,
          divider, labelCheckout, binding_progressIndicator, recyclerViewCheckout,
          binding_trainRetryView);
    }
    // For example, a layout lacking recycler_view_checkout passes the first four lookups and
    // breaks with id set to it, so the message ends with id/recycler_view_checkout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
