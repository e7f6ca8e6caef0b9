/*
 * Gives typed access to the views of the activity_receipts_list layout, with a CoordinatorLayout
 * root. The inflate methods inflate that layout and pass its root to bind. bind resolves all nine
 * required views in a fixed order before calling the private constructor, so every public field is
 * non-null once an instance exists. If a view is missing, bind stops at the first gap and throws a
 * NullPointerException naming that id, and no instance is made.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.teldano.android.R;
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager;

@SuppressWarnings("ALL")
public final class ActivityReceiptsListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with the CoordinatorLayout type intact.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addReceipt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final AppCompatButton createNewExpenseItem;

  /**
   * The pager is an app-specific class, so the lookup and the constructor both need that exact
   * type, not a generic ViewPager.
   */
  @NonNull
  public final DynamicSwipeViewPager receiptPager;

  @NonNull
  public final View receiptsBackground;

  @NonNull
  public final FrameLayout receiptsUploaderContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which passes non-null views for every parameter.
   */
  private ActivityReceiptsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addReceipt, @NonNull ImageView backButton,
      @NonNull RelativeLayout buttonContainer, @NonNull AppCompatButton createNewExpenseItem,
      @NonNull DynamicSwipeViewPager receiptPager, @NonNull View receiptsBackground,
      @NonNull FrameLayout receiptsUploaderContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addReceipt = addReceipt;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.createNewExpenseItem = createNewExpenseItem;
    this.receiptPager = receiptPager;
    this.receiptsBackground = receiptsBackground;
    this.receiptsUploaderContainer = receiptsUploaderContainer;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same root that bind cast, narrowed from View to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached, with no parent to size its layout params against.
   */
  @NonNull
  public static ActivityReceiptsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView, so callers who attach
   * must supply the container.
   */
  @NonNull
  public static ActivityReceiptsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater produce the root's layout params. With attachToRoot false, the
    // root is attached only through the explicit addView.
    View root = inflater.inflate(R.layout.activity_receipts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in field order and reports only the first one missing. backButton,
   * receipts_background and toolbarTitle are shared id constants, so they must exist in this
   * layout as well as any other that uses them.
   */
  @NonNull
  public static ActivityReceiptsListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in 'id'.
    int id;
    // The block can only be left by a break or by the return at its end, so the throw below runs
    // only on a missing view.
    missingId: {
      id = R.id.add_receipt;
      FloatingActionButton addReceipt = ViewBindings.findChildViewById(rootView, id);
      if (addReceipt == null) {
        break missingId;
      }

      // This is the camelCase constant R.id.backButton, a different id from R.id.back_button,
      // which ActivitySelectCardBinding looks up.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.create_new_expense_item;
      AppCompatButton createNewExpenseItem = ViewBindings.findChildViewById(rootView, id);
      if (createNewExpenseItem == null) {
        break missingId;
      }

      id = R.id.receipt_pager;
      DynamicSwipeViewPager receiptPager = ViewBindings.findChildViewById(rootView, id);
      if (receiptPager == null) {
        break missingId;
      }

      id = R.id.receipts_background;
      View receiptsBackground = ViewBindings.findChildViewById(rootView, id);
      if (receiptsBackground == null) {
        break missingId;
      }

      id = R.id.receipts_uploader_container;
      FrameLayout receiptsUploaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptsUploaderContainer == null) {
        break missingId;
      }

      // tabLayout and toolbarTitle also use camelCase id constants. The lookup depends only on the
      // id matching the layout, not on its naming style.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is unchecked until this point, so a root of another type
      // with every id present throws ClassCastException here.
      return new ActivityReceiptsListBinding((CoordinatorLayout) rootView, addReceipt, backButton,
          buttonContainer, createNewExpenseItem, receiptPager, receiptsBackground,
          receiptsUploaderContainer, tabLayout, toolbarTitle);
    }
    // The id is turned into its "package:type/entry" name for the message; if add_receipt is
    // absent, the text ends in "id/add_receipt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
