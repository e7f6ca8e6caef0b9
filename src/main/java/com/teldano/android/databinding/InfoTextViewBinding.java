/*
 * Binds info_text_view, a layout consisting of one TextView. getRoot and the approvalInfoMessage
 * field return that same view. inflate builds it and hands it to bind, which rejects null and
 * casts.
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

public final class InfoTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView approvalInfoMessage;

  private InfoTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView approvalInfoMessage) {
    this.rootView = rootView;
    this.approvalInfoMessage = approvalInfoMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; attachment happens only in the next step when
    // requested.
    View root = inflater.inflate(R.layout.info_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTextViewBinding bind(@NonNull View rootView) {
    // A null cast would succeed, so this explicit check is what turns a null root into a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the layout root is not a TextView.
    TextView approvalInfoMessage = (TextView) rootView;

    return new InfoTextViewBinding((TextView) rootView, approvalInfoMessage);
  }
}
