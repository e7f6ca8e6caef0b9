/*
 * Binds an attendee item: a ConstraintLayout root holding an ImageButton, an ImageView and a name
 * TextView. Both inflate overloads go through bind, which finds the three children by id in the
 * order delete, imageView22, text_name and builds the binding only when all are present.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemAttendeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageButton, so the layout must declare the delete id on an ImageButton; another view
   * class fails the cast at lookup.
   */
  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textName;

  private ItemAttendeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton delete,
      @NonNull ImageView imageView22, @NonNull TextView textName) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageView22 = imageView22;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The id keeps its layout spelling with a capital V and a number; renaming it in the layout
      // changes both the id and this field.
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemAttendeeBinding((ConstraintLayout) rootView, delete, imageView22, textName);
    }
    // Reached after a failed lookup; if delete exists but imageView22 and text_name do not, the
    // message names imageView22.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
