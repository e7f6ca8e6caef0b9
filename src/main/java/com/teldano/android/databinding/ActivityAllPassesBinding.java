/*
 * Binds the views of the activity_all_passes layout to typed fields, so callers reach the toolbar,
 * the filter button, the pass list RecyclerView and the empty-list text directly. inflate creates
 * the layout and passes its root to bind. bind finds the six children by id in a fixed order and
 * builds the instance only when all of them are present. Otherwise it throws an exception naming
 * the first id it could not find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldano.android.R;

public final class ActivityAllPassesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final AppCompatButton filterButton;

  @NonNull
  public final RecyclerView passListRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbarAllPasses;

  @NonNull
  public final AppBarLayout toolbarContainer;

  private ActivityAllPassesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyList,
      @NonNull AppCompatButton filterButton, @NonNull RecyclerView passListRecyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbarAllPasses,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.filterButton = filterButton;
    this.passListRecyclerView = passListRecyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbarAllPasses = toolbarAllPasses;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is the layout root that bind expects. The parent
    // is passed only so the root's layout parameters can be resolved.
    View root = inflater.inflate(R.layout.activity_all_passes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPassesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the missing view.
    int id;
    // The first missing view breaks out of this block, and views after it are never checked.
    missingId: {
      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AppCompatButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.pass_list_recycler_view;
      RecyclerView passListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passListRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_all_passes;
      Toolbar toolbarAllPasses = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAllPasses == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a root of
      // another type throws ClassCastException here.
      return new ActivityAllPassesBinding((ConstraintLayout) rootView, emptyList, filterButton,
          passListRecyclerView, relativeLayout, toolbarAllPasses, toolbarContainer);
    }
    // The resource name, rather than the bare integer, makes the message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
