/*
 * Binds the no-results view tree: a ConstraintLayout root with two AppCompatButtons and two
 * TextViews, each published as a final field. The inflate overloads create the tree and pass it to
 * bind, which checks every child by ID in a fixed order and throws on the first one absent. The
 * root itself is exposed a second time as noResultsFound.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutNoResultsFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton editRequest;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout noResultsFound;

  @NonNull
  public final AppCompatButton sendAsChatMessage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private LayoutNoResultsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton editRequest, @NonNull ConstraintLayout noResultsFound,
      @NonNull AppCompatButton sendAsChatMessage, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.editRequest = editRequest;
    this.noResultsFound = noResultsFound;
    this.sendAsChatMessage = sendAsChatMessage;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoResultsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params
    // and attaching is done below.
    View root = inflater.inflate(R.layout.layout_no_results_found, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoResultsFoundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_request;
      AppCompatButton editRequest = ViewBindings.findChildViewById(rootView, id);
      if (editRequest == null) {
        break missingId;
      }

      // The root is its own noResultsFound view, so there is no lookup and id is left unchanged; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout noResultsFound = (ConstraintLayout) rootView;

      id = R.id.send_as_chat_message;
      AppCompatButton sendAsChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendAsChatMessage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // If both textView and textView3 are missing, the message names textView, because checking
      // stops at the first failure in this order.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new LayoutNoResultsFoundBinding((ConstraintLayout) rootView, editRequest,
          noResultsFound, sendAsChatMessage, textView, textView3);
    }
    // getResourceName turns the failing ID into a package:type/entry string, for example one
    // ending in id/edit_request when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
