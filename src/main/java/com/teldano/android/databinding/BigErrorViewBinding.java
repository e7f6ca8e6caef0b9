/*
 * Binds the big_error_view layout: a ConstraintLayout root holding a header TextView, an info
 * TextView and an ImageView. bind looks these up by id in a fixed order and throws a
 * NullPointerException naming the first one not found; otherwise it builds the binding from them.
 * BottomSheetPastTripsBinding also applies this bind to an included view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class BigErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final TextView emptyInfo;

  @NonNull
  public final ImageView imageView20;

  private BigErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyHeader,
      @NonNull TextView emptyInfo, @NonNull ImageView imageView20) {
    this.rootView = rootView;
    this.emptyHeader = emptyHeader;
    this.emptyInfo = emptyInfo;
    this.imageView20 = imageView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because with true the parent.addView
   * call needs it. The returned binding's root is the newly inflated view, not the parent.
   */
  @NonNull
  public static BigErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigErrorViewBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // All three children are required; if empty_header and empty_info are both missing, only
    // empty_header is reported because the block exits at the first null.
    missingId: {
      id = R.id.empty_header;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, R.id.empty_header);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.empty_info;
      TextView emptyInfo = ViewBindings.findChildViewById(rootView, R.id.empty_info);
      if (emptyInfo == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, R.id.imageView20);
      if (imageView20 == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a root of the wrong type
      // raises ClassCastException.
      return new BigErrorViewBinding((ConstraintLayout) rootView, emptyHeader, emptyInfo,
          imageView20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
