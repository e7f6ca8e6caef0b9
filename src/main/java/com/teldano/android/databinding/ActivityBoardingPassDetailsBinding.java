/*
 * Binds the activity_boarding_pass_details layout and exposes an inner constraint layout, a
 * details list, a small image, and the toolbar with its app bar container as final fields. The
 * inflate methods build the view tree and pass its root to bind. bind resolves the five IDs in
 * order and either constructs the binding or throws with the name of the first ID it could not
 * find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldano.android.R;

public final class ActivityBoardingPassDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by ID under the root; it is a separate view from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerViewPassDetails;

  @NonNull
  public final ImageView smallPassView;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final Toolbar toolbarPassDetails;

  private ActivityBoardingPassDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerViewPassDetails, @NonNull ImageView smallPassView,
      @NonNull AppBarLayout toolbarContainer, @NonNull Toolbar toolbarPassDetails) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerViewPassDetails = recyclerViewPassDetails;
    this.smallPassView = smallPassView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarPassDetails = toolbarPassDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardingPassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root,
    // which bind then casts; when attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_boarding_pass_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingPassDetailsBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only the root's descendants, so each ID must belong
    // to a view inside the root, not to the root itself.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_pass_details;
      RecyclerView recyclerViewPassDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPassDetails == null) {
        break missingId;
      }

      id = R.id.small_pass_view;
      ImageView smallPassView = ViewBindings.findChildViewById(rootView, id);
      if (smallPassView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_pass_details;
      Toolbar toolbarPassDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPassDetails == null) {
        break missingId;
      }

      // Every found view goes into the constructor in the same order as the fields; the root must
      // be a ConstraintLayout for the cast to succeed.
      return new ActivityBoardingPassDetailsBinding((ConstraintLayout) rootView, constraintLayout,
          recyclerViewPassDetails, smallPassView, toolbarContainer, toolbarPassDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
