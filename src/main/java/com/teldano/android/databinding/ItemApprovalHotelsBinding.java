/*
 * Binds a LinearLayout item with an approval message, an approvers TextView and two LinearLayout
 * containers. One container is the root itself and the other is looked up by id, so bind performs
 * three lookups and throws on the first view it cannot find.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemApprovalHotelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalMessage;

  @NonNull
  public final TextView approvers;

  /**
   * Holds the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout guidelineDeviationContainer;

  /**
   * A distinct child found by hotel_guideline_container, not the root.
   */
  @NonNull
  public final LinearLayout hotelGuidelineContainer;

  private ItemApprovalHotelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalMessage, @NonNull TextView approvers,
      @NonNull LinearLayout guidelineDeviationContainer,
      @NonNull LinearLayout hotelGuidelineContainer) {
    this.rootView = rootView;
    this.approvalMessage = approvalMessage;
    this.approvers = approvers;
    this.guidelineDeviationContainer = guidelineDeviationContainer;
    this.hotelGuidelineContainer = hotelGuidelineContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; otherwise addView below would
    // throw.
    View root = inflater.inflate(R.layout.item_approval_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalHotelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress so the failure path below can name the view that was
      // missing.
      id = R.id.approval_message;
      TextView approvalMessage = ViewBindings.findChildViewById(rootView, id);
      if (approvalMessage == null) {
        break missingId;
      }

      id = R.id.approvers;
      TextView approvers = ViewBindings.findChildViewById(rootView, id);
      if (approvers == null) {
        break missingId;
      }

      // No lookup is made for this field; the root view is cast and reused, which throws
      // ClassCastException if the root is not a LinearLayout, and leaves id unchanged.
      LinearLayout guidelineDeviationContainer = (LinearLayout) rootView;

      id = R.id.hotel_guideline_container;
      LinearLayout hotelGuidelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotelGuidelineContainer == null) {
        break missingId;
      }

      return new ItemApprovalHotelsBinding((LinearLayout) rootView, approvalMessage, approvers,
          guidelineDeviationContainer, hotelGuidelineContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
