/*
 * Wraps an inflated item_receipt_parent layout, holding its LinearLayout root, the header text and
 * the receipt_container list so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and then hand its root to bind, which is the one place that finds
 * and checks the child views; bind can also be called on a tree inflated some other way.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_receipt_parent.xml root element: LinearLayout
 */
public final class ItemReceiptParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView receiptContainer;

  private ItemReceiptParentBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView receiptContainer) {
    this.rootView = rootView;
    this.header = header;
    this.receiptContainer = receiptContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_receipt_parent, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root unchanged; a true attachToParent with a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptParentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.receipt_container;
      RecyclerView receiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another type
      // fails with ClassCastException here.
      return new ItemReceiptParentBinding((LinearLayout) rootView, header, receiptContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
