/*
 * Binds the guest-information layout's close button, guest list, image, title and a plain view to
 * typed fields. inflate builds the tree from R.layout.activity_guest_information and hands its
 * root to bind. bind looks up five ids in a fixed order and constructs the object only if every
 * one is found. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class ActivityGuestInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView guestRecyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textGuestTitle;

  /**
   * Typed only as View because it is looked up as a plain View, so callers must cast it to use any
   * subclass methods.
   */
  @NonNull
  public final View view;

  private ActivityGuestInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView guestRecyclerView,
      @NonNull ImageView imageView, @NonNull TextView textGuestTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.guestRecyclerView = guestRecyclerView;
    this.imageView = imageView;
    this.textGuestTitle = textGuestTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout root and not parent;
    // the view is attached by hand below, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_guest_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with id left at the
    // view that was missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.guest_recycler_view;
      RecyclerView guestRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guestRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_guest_title;
      TextView textGuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGuestTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException after the lookups rather than a missing-view
      // error.
      return new ActivityGuestInformationBinding((ConstraintLayout) rootView, btnClose,
          guestRecyclerView, imageView, textGuestTitle, view);
    }
    // If btn_close is the first lookup to fail, id is R.id.btn_close and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
