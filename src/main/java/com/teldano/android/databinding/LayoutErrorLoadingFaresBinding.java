/*
 * The fare-loading error layout, a LinearLayout root with two buttons and two text views, is
 * exposed through this object. inflate creates the tree, adds it to parent only when asked, and
 * calls bind. bind resolves each view by id and builds the object only when all four are present;
 * otherwise it throws with the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutErrorLoadingFaresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton newSearch;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  private LayoutErrorLoadingFaresBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton newSearch, @NonNull AppCompatButton retry,
      @NonNull TextView textView22, @NonNull TextView textView23) {
    this.rootView = rootView;
    this.newSearch = newSearch;
    this.retry = retry;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorLoadingFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorLoadingFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_loading_fares, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view was inflated unattached, so
      // it is added here exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorLoadingFaresBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both new_search and retry were absent the error
      // would name new_search.
      AppCompatButton newSearch = ViewBindings.findChildViewById(rootView, R.id.new_search);
      if (newSearch == null) {
        id = R.id.new_search;
        break missingId;
      }

      AppCompatButton retry = ViewBindings.findChildViewById(rootView, R.id.retry);
      if (retry == null) {
        id = R.id.retry;
        break missingId;
      }

      TextView textView22 = ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (textView22 == null) {
        id = R.id.textView22;
        break missingId;
      }

      TextView textView23 = ViewBindings.findChildViewById(rootView, R.id.textView23);
      if (textView23 == null) {
        id = R.id.textView23;
        break missingId;
      }

      // Every field is non-null at this point, because each null result already broke out of the
      // block.
      return new LayoutErrorLoadingFaresBinding((LinearLayout) rootView, newSearch, retry,
          textView22, textView23);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the literal prefix followed by a resource name. For example, it holds the
    // full name of textView23 when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
