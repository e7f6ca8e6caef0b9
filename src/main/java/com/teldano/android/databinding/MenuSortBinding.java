/*
 * Binds the menu_sort layout: a ConstraintLayout root that is also exposed as bottomSheetMenu,
 * plus a label, a sort button, two CheckBoxes for price and recommended ordering, and two divider
 * Views. inflate builds the hierarchy and hands it to bind. bind takes the root first, then looks
 * up the six children in declaration order, and returns a binding only when every one is present.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class MenuSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetMenu;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final AppCompatButton sort;

  @NonNull
  public final CheckBox sortByPrice;

  @NonNull
  public final CheckBox sortByRecommended;

  @NonNull
  public final View sortMenuDivider;

  @NonNull
  public final View sortMenuDivider2;

  private MenuSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetMenu, @NonNull TextView labelSort,
      @NonNull AppCompatButton sort, @NonNull CheckBox sortByPrice,
      @NonNull CheckBox sortByRecommended, @NonNull View sortMenuDivider,
      @NonNull View sortMenuDivider2) {
    this.rootView = rootView;
    this.bottomSheetMenu = bottomSheetMenu;
    this.labelSort = labelSort;
    this.sort = sort;
    this.sortByPrice = sortByPrice;
    this.sortByRecommended = sortByRecommended;
    this.sortMenuDivider = sortMenuDivider;
    this.sortMenuDivider2 = sortMenuDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView
    // afterwards. With attachToParent true, the returned binding's root is already a child of
    // parent.
    View root = inflater.inflate(R.layout.menu_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which searches descendants only, so it is
      // taken by cast. bottomSheetMenu is the same object as rootView.
      ConstraintLayout bottomSheetMenu = (ConstraintLayout) rootView;

      id = R.id.label_sort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.sort;
      AppCompatButton sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_by_price;
      CheckBox sortByPrice = ViewBindings.findChildViewById(rootView, id);
      if (sortByPrice == null) {
        break missingId;
      }

      id = R.id.sort_by_recommended;
      CheckBox sortByRecommended = ViewBindings.findChildViewById(rootView, id);
      if (sortByRecommended == null) {
        break missingId;
      }

      id = R.id.sort_menu_divider;
      View sortMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuDivider == null) {
        break missingId;
      }

      // The resource id sort_menu_divider_2 maps to the field sortMenuDivider2; the underscore
      // before the digit is dropped in the Java name.
      id = R.id.sort_menu_divider_2;
      View sortMenuDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuDivider2 == null) {
        break missingId;
      }

      return new MenuSortBinding((ConstraintLayout) rootView, bottomSheetMenu, labelSort, sort,
          sortByPrice, sortByRecommended, sortMenuDivider, sortMenuDivider2);
    }
    // Example: if sort_by_price is absent, id still holds R.id.sort_by_price when the break fires,
    // so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
