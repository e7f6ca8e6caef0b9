/*
 * Gives typed access to the four views of the activity_select_card layout, under a
 * CoordinatorLayout root. The inflate methods inflate the layout and pass the root to bind. bind
 * looks up back_button, receipts_background, select_card_list_view and toolbarTitle in that order,
 * building the object only when all four exist and otherwise throwing with the first missing id's
 * name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.CardListView;

@SuppressWarnings("ALL")
public final class ActivitySelectCardBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a CoordinatorLayout; the four view fields are public
   * and final.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from R.id.back_button, not the camelCase R.id.backButton that
   * ActivityReceiptsListBinding uses for its field of the same name.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View receiptsBackground;

  @NonNull
  public final CardListView selectCardListView;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySelectCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull View receiptsBackground,
      @NonNull CardListView selectCardListView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.receiptsBackground = receiptsBackground;
    this.selectCardListView = selectCardListView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivitySelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve the root's layout params; attaching happens at the
    // addView below, if at all.
    View root = inflater.inflate(R.layout.activity_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in declaration order and reports only the first missing one, before any
   * cast of the root.
   */
  @NonNull
  public static ActivitySelectCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.receipts_background;
      View receiptsBackground = ViewBindings.findChildViewById(rootView, id);
      if (receiptsBackground == null) {
        break missingId;
      }

      id = R.id.select_card_list_view;
      // The lookup result is assigned straight to the app's CardListView type, so the view with
      // this id must be that class.
      CardListView selectCardListView = ViewBindings.findChildViewById(rootView, id);
      if (selectCardListView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all four lookups succeed, so the wrong root
      // type surfaces as a ClassCastException here.
      return new ActivitySelectCardBinding((CoordinatorLayout) rootView, backButton,
          receiptsBackground, selectCardListView, toolbarTitle);
    }
    // The message uses the resource name; if toolbarTitle alone is absent, it ends with
    // "id/toolbarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
