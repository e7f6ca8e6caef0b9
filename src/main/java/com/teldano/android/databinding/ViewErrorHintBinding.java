/*
 * Binds a layout that is a single TextView with no children to look up, so the binding holds only
 * that TextView. inflate creates the view, attaches it only when asked, and passes it to bind.
 * bind rejects null, casts the view, and getRoot returns it as a TextView.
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

public final class ViewErrorHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewErrorHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; it must be non-null when attachToParent
   * is true, since addView is then called on it.
   */
  @NonNull
  public static ViewErrorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorHintBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null argument is reported by the parameter name
    // rather than being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, so bind accepts only the
    // TextView that forms this layout.
    return new ViewErrorHintBinding((TextView) rootView);
  }
}
