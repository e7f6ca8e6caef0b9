/*
 * Binds the hotel filter screen: a ConstraintLayout root holding apply and reset buttons, a cancel
 * button, a heading, a bottom container, and a ViewPager with its PagerTabStrip. inflate creates
 * the tree and bind resolves the seven children by id in a fixed order. The first missing child
 * stops the lookups and raises a NullPointerException naming it; otherwise all seven are stored in
 * final fields of the returned instance.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.teldano.android.R;

public final class FragmentFilterHotelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyFilter;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageButton cancelFilter;

  @NonNull
  public final TextView labelFilterBy;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  @NonNull
  public final AppCompatButton reset;

  private FragmentFilterHotelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyFilter, @NonNull LinearLayout bottomContainer,
      @NonNull ImageButton cancelFilter, @NonNull TextView labelFilterBy,
      @NonNull ViewPager pager, @NonNull PagerTabStrip pagerTitleStrip,
      @NonNull AppCompatButton reset) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.bottomContainer = bottomContainer;
    this.cancelFilter = cancelFilter;
    this.labelFilterBy = labelFilterBy;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.reset = reset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView then attaches when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_filter_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterHotelsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the block reports the exact id that failed.
    int id;
    missingId: {
      // Lookups run in this order, which decides the id the error names when several are absent,
      // e.g. apply_filter rather than reset.
      id = R.id.apply_filter;
      AppCompatButton applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancel_filter;
      ImageButton cancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (cancelFilter == null) {
        break missingId;
      }

      id = R.id.label_filter_by;
      TextView labelFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterBy == null) {
        break missingId;
      }

      id = R.id.pager;
      // Returned typed as ViewPager; a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_title_strip;
      // Searched from the root like the others, so it is found whether or not it sits inside the
      // pager.
      PagerTabStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      id = R.id.reset;
      AppCompatButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; the root cast requires a ConstraintLayout.
      return new FragmentFilterHotelsBinding((ConstraintLayout) rootView, applyFilter,
          bottomContainer, cancelFilter, labelFilterBy, pager, pagerTitleStrip, reset);
    }
    // Converts the saved int id to its resource name, e.g. com.teldano.android:id/reset when reset is
    // the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
