/*
 * Binds the activity_display_travel_pass layout, whose LinearLayout root holds a PkPassView and a
 * toolbar inside an app bar container. The inflate methods create the views and call bind. bind
 * checks three IDs and builds the binding only when all are found; otherwise it throws with the
 * name of the first missing ID.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldano.android.R;
import com.teldano.android.wallet_boarding_passes.pass_details.PkPassView;

public final class ActivityDisplayTravelPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PkPassView, so the view under pk_pass_view must be of that class for the lookup's
   * assignment to succeed.
   */
  @NonNull
  public final PkPassView pkPassView;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final Toolbar toolbarPass;

  private ActivityDisplayTravelPassBinding(@NonNull LinearLayout rootView,
      @NonNull PkPassView pkPassView, @NonNull AppBarLayout toolbarContainer,
      @NonNull Toolbar toolbarPass) {
    this.rootView = rootView;
    this.pkPassView = pkPassView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarPass = toolbarPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayTravelPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayTravelPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's LinearLayout; it is added to parent separately
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_display_travel_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayTravelPassBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order pk_pass_view, toolbar_container, toolbar_pass; id keeps
    // whichever one was tried last, so a break names that view.
    missingId: {
      id = R.id.pk_pass_view;
      PkPassView pkPassView = ViewBindings.findChildViewById(rootView, id);
      if (pkPassView == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_pass;
      Toolbar toolbarPass = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPass == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, matching the root type that getRoot declares.
      return new ActivityDisplayTravelPassBinding((LinearLayout) rootView, pkPassView,
          toolbarContainer, toolbarPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
