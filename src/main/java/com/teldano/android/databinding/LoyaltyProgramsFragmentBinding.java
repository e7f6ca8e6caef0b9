/*
 * Holds typed references into the loyalty programs layout: a FrameLayout root containing an
 * empty-state LinearLayout, its text, and a RecyclerView for the list. inflate creates the layout
 * and delegates to bind, which looks up each child once in a fixed order. bind either returns a
 * fully populated binding or throws. The fields are final, so a binding always refers to the views
 * from its single bind call.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LoyaltyProgramsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final RecyclerView loyaltyProgramsList;

  private LoyaltyProgramsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewText,
      @NonNull RecyclerView loyaltyProgramsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewText = emptyViewText;
    this.loyaltyProgramsList = loyaltyProgramsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProgramsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyProgramsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent, so the root gets no parent layout params.
    // A non-null parent supplies them without attaching, and the explicit addView attaches only
    // when asked.
    View root = inflater.inflate(R.layout.loyalty_programs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyProgramsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.loyalty_programs_list;
      RecyclerView loyaltyProgramsList = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramsList == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a FrameLayout
      // therefore surfaces as ClassCastException rather than the missing-view message.
      return new LoyaltyProgramsFragmentBinding((FrameLayout) rootView, emptyView, emptyViewText,
          loyaltyProgramsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
