/*
 * Gives typed access to the image and message text of pop_up_last_message. There is one inflate
 * method, and it needs a non-null parent. It inflates the layout directly into that parent and
 * binds from it, so getRoot returns the parent that was passed in.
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

public final class PopUpLastMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textMessage;

  private PopUpLastMessageBinding(@NonNull View rootView, @NonNull ImageView imageView3,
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
  public static PopUpLastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with "parent" as the exception message.
    Objects.requireNonNull(parent, "parent");
    // Attaching during inflation means the views exist as children of parent, which is why bind is
    // given parent rather than the inflate result.
    inflater.inflate(R.layout.pop_up_last_message, parent);
    return bind(parent);
  }

  @NonNull
  public static PopUpLastMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error below.
    int id;
    missingId: {
      // imageView3 is checked first, so if both ids are absent the error names imageView3.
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

      return new PopUpLastMessageBinding(rootView, imageView3, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
