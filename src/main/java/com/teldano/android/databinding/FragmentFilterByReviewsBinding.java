/*
 * Binds a reviews filter layout with two text views and two radio buttons under a ConstraintLayout
 * root. The two inflate overloads create the tree and pass it to bind, which fetches the children
 * by id in declaration order. Either every child is found and an instance is returned, or a
 * NullPointerException names the first absent id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentFilterByReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final RadioButton veryGoodFilter;

  @NonNull
  public final RadioButton wonderfulFilter;

  private FragmentFilterByReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull RadioButton veryGoodFilter, @NonNull RadioButton wonderfulFilter) {
    this.rootView = rootView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.veryGoodFilter = veryGoodFilter;
    this.wonderfulFilter = wonderfulFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterByReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterByReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens below, and only when attachToParent
    // is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_by_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterByReviewsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error code.
    missingId: {
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Checked third, so if both radio buttons are missing the error names very_good_filter, not
      // wonderful_filter.
      id = R.id.very_good_filter;
      RadioButton veryGoodFilter = ViewBindings.findChildViewById(rootView, id);
      if (veryGoodFilter == null) {
        break missingId;
      }

      id = R.id.wonderful_filter;
      RadioButton wonderfulFilter = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulFilter == null) {
        break missingId;
      }

      return new FragmentFilterByReviewsBinding((ConstraintLayout) rootView, textView7, textView8,
          veryGoodFilter, wonderfulFilter);
    }
    // getResourceName converts the saved int id to package:type/entry text for the message, which
    // is raised as a NullPointerException rather than a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
