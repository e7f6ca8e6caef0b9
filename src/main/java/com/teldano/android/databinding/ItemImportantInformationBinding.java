/*
 * Binds a layout with a ConstraintLayout root and one required text child. inflate creates the
 * view and passes it to bind, which looks the child up by id and either builds the holder or
 * throws a NullPointerException naming the missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemImportantInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView importantText;

  private ItemImportantInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView importantText) {
    this.rootView = rootView;
    this.importantText = importantText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout root; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_important_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.important_text;
      // The lookup searches beneath rootView for important_text; a null result breaks out so the
      // exception below reports that id.
      TextView importantText = ViewBindings.findChildViewById(rootView, id);
      if (importantText == null) {
        break missingId;
      }

      return new ItemImportantInformationBinding((ConstraintLayout) rootView, importantText);
    }
    // Reached only after the break, with id holding R.id.important_text, so the message ends in
    // "<package>:id/important_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
