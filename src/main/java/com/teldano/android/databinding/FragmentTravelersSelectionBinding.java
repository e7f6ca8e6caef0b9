/*
 * Wraps the travelers-selection layout, whose root is a ConstraintLayout, in an object with seven
 * required child views as final fields. inflate builds the tree and passes it to bind. bind finds
 * each view by id in field order and then either constructs the object or throws a
 * NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentTravelersSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass placed in the layout under this id satisfies
   * the lookup.
   */
  @NonNull
  public final TextView addTravelersButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatButton confirmTravelerSelection;

  @NonNull
  public final TextView infoApproval;

  @NonNull
  public final TextView labelTravelers;

  @NonNull
  public final RecyclerView selectedTravelersList;

  @NonNull
  public final View topDivider;

  private FragmentTravelersSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTravelersButton, @NonNull View bottomDivider,
      @NonNull AppCompatButton confirmTravelerSelection, @NonNull TextView infoApproval,
      @NonNull TextView labelTravelers, @NonNull RecyclerView selectedTravelersList,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.addTravelersButton = addTravelersButton;
    this.bottomDivider = bottomDivider;
    this.confirmTravelerSelection = confirmTravelerSelection;
    this.infoApproval = infoApproval;
    this.labelTravelers = labelTravelers;
    this.selectedTravelersList = selectedTravelersList;
    this.topDivider = topDivider;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so removing it from its parent takes all
   * seven bound views with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelersSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams for the root here; attachment happens below so
    // that inflate still returns the layout root.
    View root = inflater.inflate(R.layout.fragment_travelers_selection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelersSelectionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the lookup that failed; when all seven views are present, the
    // block returns and the throw is never reached.
    missingId: {
      id = R.id.add_travelers_button;
      TextView addTravelersButton = ViewBindings.findChildViewById(rootView, id);
      if (addTravelersButton == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Unlike the others, this resource name is camelCase, so a missing view here is reported
      // with a name ending in id/confirmTravelerSelection.
      id = R.id.confirmTravelerSelection;
      AppCompatButton confirmTravelerSelection = ViewBindings.findChildViewById(rootView, id);
      if (confirmTravelerSelection == null) {
        break missingId;
      }

      id = R.id.info_approval;
      TextView infoApproval = ViewBindings.findChildViewById(rootView, id);
      if (infoApproval == null) {
        break missingId;
      }

      id = R.id.label_travelers;
      TextView labelTravelers = ViewBindings.findChildViewById(rootView, id);
      if (labelTravelers == null) {
        break missingId;
      }

      id = R.id.selected_travelers_list;
      RecyclerView selectedTravelersList = ViewBindings.findChildViewById(rootView, id);
      if (selectedTravelersList == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven children have been found.
      return new FragmentTravelersSelectionBinding((ConstraintLayout) rootView, addTravelersButton,
          bottomDivider, confirmTravelerSelection, infoApproval, labelTravelers,
          selectedTravelersList, topDivider);
    }
    // getResourceName yields the full package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
