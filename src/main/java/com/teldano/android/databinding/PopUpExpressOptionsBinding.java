/*
 * Binds the two views of pop_up_express_options, an image and a message text, to typed fields.
 * inflate requires a parent: the layout is inflated straight into it, and bind then runs on that
 * parent. As a result the binding's root is the caller's ViewGroup, not a view created by this
 * layout.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

import java.util.Objects;

public final class PopUpExpressOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textMessage;

  private PopUpExpressOptionsBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpExpressOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before any inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent; bind then searches the parent's
    // children, including any children that existed before.
    inflater.inflate(R.layout.pop_up_express_options, parent);
    return bind(parent);
  }

  @NonNull
  public static PopUpExpressOptionsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new PopUpExpressOptionsBinding(rootView, imageView3, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
