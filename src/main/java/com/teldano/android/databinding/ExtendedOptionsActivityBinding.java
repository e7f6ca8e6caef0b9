/*
 * Binds the extended_options_activity layout. Its LinearLayout root holds a content FrameLayout,
 * previous and next image buttons, an androidx Toolbar, an AppBarLayout and a header text view.
 * inflate builds the tree and passes its root to bind, which resolves each of the six ids in order
 * and only then calls the private constructor. A missing id stops the lookups and raises
 * NullPointerException naming it. A root that is not a LinearLayout raises ClassCastException.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldano.android.R;

public final class ExtendedOptionsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton extendedOptionsNext;

  @NonNull
  public final ImageButton extendedOptionsPrevious;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarHeader;

  private ExtendedOptionsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageButton extendedOptionsNext,
      @NonNull ImageButton extendedOptionsPrevious, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull TextView toolbarHeader) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.extendedOptionsNext = extendedOptionsNext;
    this.extendedOptionsPrevious = extendedOptionsPrevious;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedOptionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedOptionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps the returned view the inflated root. Attaching to parent,
    // if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.extended_options_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedOptionsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, contentFrame first, and each failure breaks out with
    // id set to the id just tried.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.extended_options_next;
      ImageButton extendedOptionsNext = ViewBindings.findChildViewById(rootView, id);
      if (extendedOptionsNext == null) {
        break missingId;
      }

      id = R.id.extended_options_previous;
      ImageButton extendedOptionsPrevious = ViewBindings.findChildViewById(rootView, id);
      if (extendedOptionsPrevious == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned to an androidx Toolbar, so a platform Toolbar or any other view
      // type carrying this id throws ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarHeader;
      TextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast here throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ExtendedOptionsActivityBinding((LinearLayout) rootView, contentFrame,
          extendedOptionsNext, extendedOptionsPrevious, toolbar, toolbarContainer, toolbarHeader);
    }
    // For example, with no toolbarHeader child the five earlier lookups pass and the message ends
    // in a name of the form package:id/toolbarHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
