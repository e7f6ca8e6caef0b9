/*
 * Binds a ConstraintLayout item with a title TextView and a details TextView for a boarding pass.
 * inflate creates the tree and calls bind, which finds both TextViews by id and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemBoardingPassDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passDetails;

  @NonNull
  public final TextView passTitle;

  private ItemBoardingPassDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passDetails, @NonNull TextView passTitle) {
    this.rootView = rootView;
    this.passDetails = passDetails;
    this.passTitle = passTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoardingPassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoardingPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with a parent gives the root layout params from that parent; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.item_boarding_pass_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoardingPassDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // pass_details is looked up before pass_title, so when both are missing the error names
      // pass_details.
      id = R.id.pass_details;
      TextView passDetails = ViewBindings.findChildViewById(rootView, id);
      if (passDetails == null) {
        break missingId;
      }

      id = R.id.pass_title;
      TextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

      // Field order in the constructor is details then title, the same order as the lookups; the
      // root cast throws ClassCastException for a non-ConstraintLayout root.
      return new ItemBoardingPassDetailsBinding((ConstraintLayout) rootView, passDetails, passTitle);
    }
    // getResourceName converts the numeric id held in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
