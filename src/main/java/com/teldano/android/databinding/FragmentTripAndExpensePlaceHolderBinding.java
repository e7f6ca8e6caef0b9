/*
 * Binds the fragment_trip_and_expense_place_holder layout: a LinearLayout root holding a toolbar,
 * a header text view, a tab strip and a ViewPager2. inflate builds the tree and passes the root to
 * bind. bind looks up each required child by ID in a fixed order and either returns a holder with
 * all four or throws, naming the first ID it did not find. The root is exposed both through
 * getRoot and through the public constraintLayout field, which is typed LinearLayout and refers to
 * the same view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teldano.android.R;

public final class FragmentTripAndExpensePlaceHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final Toolbar expenseToolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarHeader;

  private FragmentTripAndExpensePlaceHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull Toolbar expenseToolbar,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull TextView toolbarHeader) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.expenseToolbar = expenseToolbar;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripAndExpensePlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripAndExpensePlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; adding to it is done below, and only on request.
    View root = inflater.inflate(R.layout.fragment_trip_and_expense_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripAndExpensePlaceHolderBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any child lookup
    // runs.
    LinearLayout linearLayout = (LinearLayout) rootView;

    // id always holds the ID of the lookup in progress, so after a break out of the labelled block
    // it still names the child that was missing. For example, if the toolbar is found but the
    // pager is not, id equals R.id.pager when the block exits, and the message names that
    // resource.
    int id;
    missingId: {
      id = R.id.expense_toolbar;
      Toolbar expenseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (expenseToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      TextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, so every public field of the
      // holder is set.
      return new FragmentTripAndExpensePlaceHolderBinding((LinearLayout) rootView, linearLayout,
          expenseToolbar, pager, tabLayout, toolbarHeader);
    }
    // getResourceName turns the integer ID into its readable "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
