/*
 * Binds the item_search_modal layout under a LinearLayout root: two image views, an edit field, a
 * RecyclerView, and two nested bindings built over child views. Inflation always ends in bind,
 * which finds each child by ID in order. For two of the children it finds the view first and then
 * wraps it with ErrorViewPortraitBinding.bind or LoadingProgressBarBinding.bind, exposing those
 * bindings instead of the raw views. Any child not found stops bind with a NullPointerException
 * naming its resource.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemSearchModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchModalBack;

  /**
   * Exposed as the binding built over the child at search_modal_error_view, not as the view
   * itself.
   */
  @NonNull
  public final ErrorViewPortraitBinding searchModalErrorView;

  @NonNull
  public final LoadingProgressBarBinding searchModelProgressIndicator;

  @NonNull
  public final RecyclerView searchResults;

  private ItemSearchModalBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearText,
      @NonNull EditText searchInput, @NonNull ImageView searchModalBack,
      @NonNull ErrorViewPortraitBinding searchModalErrorView,
      @NonNull LoadingProgressBarBinding searchModelProgressIndicator,
      @NonNull RecyclerView searchResults) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.searchInput = searchInput;
    this.searchModalBack = searchModalBack;
    this.searchModalErrorView = searchModalErrorView;
    this.searchModelProgressIndicator = searchModelProgressIndicator;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchModalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      // This ID comes from com.google.android.material rather than from the app's own package. The
      // child must therefore carry that library's clear_text ID.
      id = com.google.android.material.R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_modal_back;
      ImageView searchModalBack = ViewBindings.findChildViewById(rootView, id);
      if (searchModalBack == null) {
        break missingId;
      }

      id = R.id.search_modal_error_view;
      View searchModalErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchModalErrorView == null) {
        break missingId;
      }
      // The child view is found first, so a missing one is reported by its own ID. Only then is
      // the nested binding built over it. Any exception raised inside that bind call passes
      // straight through this method.
      ErrorViewPortraitBinding binding_searchModalErrorView = ErrorViewPortraitBinding.bind(searchModalErrorView);

      id = R.id.search_model_progress_indicator;
      View searchModelProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchModelProgressIndicator == null) {
        break missingId;
      }
      // Same two steps as the error view: find the child, then wrap it. The binding, not the view,
      // goes to the constructor.
      LoadingProgressBarBinding binding_searchModelProgressIndicator = LoadingProgressBarBinding.bind(searchModelProgressIndicator);

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      // Passes the two nested bindings in place of their views. The root cast fails with
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ItemSearchModalBinding((LinearLayout) rootView, clearText, searchInput,
          searchModalBack, binding_searchModalErrorView, binding_searchModelProgressIndicator,
          searchResults);
    }
    // id still holds the ID of the first failed lookup. The nested bind calls never change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
