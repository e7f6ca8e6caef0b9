/*
 * Binds a layout whose root element is a single TextView, exposing it both as the root and as
 * labelTitle. No child lookups are made, so bind only checks for null and casts.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class ItemApprovalTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelTitle;

  private ItemApprovalTitleBinding(@NonNull TextView rootView, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_approval_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalTitleBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the lookups, throwing NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // labelTitle and the root are the same object; the cast throws ClassCastException if the
    // layout root is not a TextView.
    TextView labelTitle = (TextView) rootView;

    return new ItemApprovalTitleBinding((TextView) rootView, labelTitle);
  }
}
