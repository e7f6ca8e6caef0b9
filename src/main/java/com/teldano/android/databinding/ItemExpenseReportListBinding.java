/*
 * Binds the item_expense_report_list section: a top header LinearLayout, a header label, a see-all
 * label and a RecyclerView. inflate builds the section detached, attaches it only when asked and
 * passes it to bind. bind resolves the four ids in order and throws naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemExpenseReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final LinearLayout topHeader;

  private ItemExpenseReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel, @NonNull RecyclerView reportRecyclerView,
      @NonNull TextView seeAll, @NonNull LinearLayout topHeader) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.reportRecyclerView = reportRecyclerView;
    this.seeAll = seeAll;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; the section is placed into a container by the caller
   * later.
   */
  @NonNull
  public static ItemExpenseReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout parameters. The addView
    // below runs only on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseReportListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.top_header;
      LinearLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      return new ItemExpenseReportListBinding((ConstraintLayout) rootView, headerLabel,
          reportRecyclerView, seeAll, topHeader);
    }
    // Reached only through a break. getResourceName converts id, which still holds the failed
    // lookup, into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
