/*
 * Binds an expandable information section: a ConstraintLayout root with an arrow image, an inner
 * container and two text views. inflate creates the view and calls bind, which resolves the four
 * children in a fixed order and builds the holder only when all exist. The first absent id ends
 * the search, and its resource name goes into a NullPointerException, so callers never receive a
 * binding with a null field.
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

public final class ItemImportantInformationExtendedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icArrowExpandImportantInformation;

  @NonNull
  public final ConstraintLayout importantInformationContainer;

  @NonNull
  public final TextView importantTextExtendedView;

  @NonNull
  public final TextView textImportantInformation;

  private ItemImportantInformationExtendedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icArrowExpandImportantInformation,
      @NonNull ConstraintLayout importantInformationContainer,
      @NonNull TextView importantTextExtendedView, @NonNull TextView textImportantInformation) {
    this.rootView = rootView;
    this.icArrowExpandImportantInformation = icArrowExpandImportantInformation;
    this.importantInformationContainer = importantInformationContainer;
    this.importantTextExtendedView = importantTextExtendedView;
    this.textImportantInformation = textImportantInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantInformationExtendedViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantInformationExtendedViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attachment happens separately, and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_important_information_extended_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantInformationExtendedViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The arrow is checked first, so if it and the container are both absent, only the arrow's
      // id is reported.
      id = R.id.ic_arrow_expand_important_information;
      ImageView icArrowExpandImportantInformation = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandImportantInformation == null) {
        break missingId;
      }

      id = R.id.important_information_container;
      // The inner container is a ConstraintLayout distinct from the root; a view with this id of
      // another class throws ClassCastException on assignment.
      ConstraintLayout importantInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (importantInformationContainer == null) {
        break missingId;
      }

      id = R.id.important_text_extended_view;
      TextView importantTextExtendedView = ViewBindings.findChildViewById(rootView, id);
      if (importantTextExtendedView == null) {
        break missingId;
      }

      // Last lookup; passing it means all four children were found.
      id = R.id.text_important_information;
      TextView textImportantInformation = ViewBindings.findChildViewById(rootView, id);
      if (textImportantInformation == null) {
        break missingId;
      }

      // The root is cast only here, after every child has resolved, so a non-ConstraintLayout root
      // fails with ClassCastException at this point.
      return new ItemImportantInformationExtendedViewBinding((ConstraintLayout) rootView,
          icArrowExpandImportantInformation, importantInformationContainer,
          importantTextExtendedView, textImportantInformation);
    }
    // id still holds the failed lookup; for a missing text_important_information the message ends
    // in "<package>:id/text_important_information".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
