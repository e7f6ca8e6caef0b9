/*
 * Binds the round-trip date selection view tree, whose ConstraintLayout root carries two
 * AppCompatButtons and four TextViews for the inbound and outbound dates and their labels. inflate
 * builds the tree and passes it to bind. bind takes the root itself as bottomViewSelection, then
 * resolves each child by ID in order and throws on the first absent one. Every field is final and
 * assigned once in the private constructor, so one binding always reflects a single inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutRoundTripDateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root doubles as this named container.
   */
  @NonNull
  public final ConstraintLayout bottomViewSelection;

  @NonNull
  public final AppCompatButton confirmDateSelection;

  @NonNull
  public final TextView inboundDate;

  @NonNull
  public final TextView labelInbound;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView outboundDate;

  @NonNull
  public final AppCompatButton resetDateSelection;

  private LayoutRoundTripDateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomViewSelection, @NonNull AppCompatButton confirmDateSelection,
      @NonNull TextView inboundDate, @NonNull TextView labelInbound,
      @NonNull TextView labelTitle, @NonNull TextView outboundDate,
      @NonNull AppCompatButton resetDateSelection) {
    this.rootView = rootView;
    this.bottomViewSelection = bottomViewSelection;
    this.confirmDateSelection = confirmDateSelection;
    this.inboundDate = inboundDate;
    this.labelInbound = labelInbound;
    this.labelTitle = labelTitle;
    this.outboundDate = outboundDate;
    this.resetDateSelection = resetDateSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundTripDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundTripDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, which bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.layout_round_trip_date_selection, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundTripDateSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from the root before any lookup, so id is still unassigned here; the cast is the
      // only check, and a root of another type throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout bottomViewSelection = (ConstraintLayout) rootView;

      // Every break below comes after id is assigned, which is what lets the error path read id.
      id = R.id.confirm_date_selection;
      AppCompatButton confirmDateSelection = ViewBindings.findChildViewById(rootView, id);
      if (confirmDateSelection == null) {
        break missingId;
      }

      id = R.id.inbound_date;
      TextView inboundDate = ViewBindings.findChildViewById(rootView, id);
      if (inboundDate == null) {
        break missingId;
      }

      id = R.id.label_inbound;
      TextView labelInbound = ViewBindings.findChildViewById(rootView, id);
      if (labelInbound == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.outbound_date;
      TextView outboundDate = ViewBindings.findChildViewById(rootView, id);
      if (outboundDate == null) {
        break missingId;
      }

      // Last in the order, so if it is the only absent view every earlier lookup succeeds and the
      // message names reset_date_selection.
      id = R.id.reset_date_selection;
      AppCompatButton resetDateSelection = ViewBindings.findChildViewById(rootView, id);
      if (resetDateSelection == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as bottomViewSelection.
      return new LayoutRoundTripDateSelectionBinding((ConstraintLayout) rootView,
          bottomViewSelection, confirmDateSelection, inboundDate, labelInbound, labelTitle,
          outboundDate, resetDateSelection);
    }
    // Resolves id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
